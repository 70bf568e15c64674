package com.privivik.action;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

/**
 * Returns a FavoritesActivityUnbinder, whose constructor assigns target's view fields from source.
 */
public final class FavoritesActivity_ViewBinder implements b<FavoritesActivity> {
  @Override public Unbinder a(a finder, FavoritesActivity target,
      Object source) {
    return new FavoritesActivityUnbinder<>(target, finder, source);
  }
}
