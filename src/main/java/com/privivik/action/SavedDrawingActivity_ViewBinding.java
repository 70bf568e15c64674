/*
 * Butter Knife binding for the saved-drawings screen. Absent ids or wrong view types throw during
 * construction, and unbind clears the three fields and then target, leaving the binding spent.
 */
package com.privivik.action;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Assigns SavedDrawingActivity's view fields by id at construction. Each quoted string names the
 * field, and each class must match the layout's view.
 */
public class SavedDrawingActivity_ViewBinding<T extends SavedDrawingActivity> implements Unbinder {
  protected T target;

  public SavedDrawingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView_saved = finder.findRequiredViewAsType(source, R.id.recyclerView_saved, "field 'recyclerView_saved'", RecyclerView.class);
    target.toolBar_saved = finder.findRequiredViewAsType(source, R.id.toolBar_saved, "field 'toolBar_saved'", Toolbar.class);
    target.tv_toolbar_saved = finder.findRequiredViewAsType(source, R.id.tv_toolbar_saved, "field 'tv_toolbar_saved'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the fields releases the RecyclerView, toolbar and title so they can be collected
    // while the activity object remains.
    target.recyclerView_saved = null;
    target.toolBar_saved = null;
    target.tv_toolbar_saved = null;
    target = null;
  }
}
