/*
 * Butter Knife's required lookups throw at construction when an id is absent or the view has
 * another type, so no field is left null. unbind nulls each field, then target, after which the
 * binding holds nothing.
 */
package com.privivik.action;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Assigns FavoritesActivity's view fields by id at construction. Each quoted string names the
 * field, and each class must match the layout's view.
 */
public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
  protected T target;

  public FavoritesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView_fav = finder.findRequiredViewAsType(source, R.id.recyclerView_fav, "field 'recyclerView_fav'", RecyclerView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tv_toolbar_fav = finder.findRequiredViewAsType(source, R.id.tv_toolbar_fav, "field 'tv_toolbar_fav'", TextView.class);
  }

  @Override
  public void unbind() {
    // Dropping the view references lets them be collected while the activity lives on.
    target.recyclerView_fav = null;
    target.toolBar = null;
    target.tv_toolbar_fav = null;
    target = null;
  }
}
