package com.privivik.action;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns a FavoritesActivity_ViewBinding, whose constructor assigns target's view fields from source.
 */
public final class FavoritesActivity_ViewBinder implements ViewBinder<FavoritesActivity> {
  @Override public Unbinder bind(Finder finder, FavoritesActivity target,
      Object source) {
    return new FavoritesActivity_ViewBinding<>(target, finder, source);
  }
}
