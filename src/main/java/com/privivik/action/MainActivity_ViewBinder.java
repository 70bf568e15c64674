package com.privivik.action;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns a MainActivity_ViewBinding, whose constructor assigns target's view fields from source.
 */
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target,
      Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
