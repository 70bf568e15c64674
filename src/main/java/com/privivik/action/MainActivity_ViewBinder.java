package com.privivik.action;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

/**
 * Returns a MainActivityUnbinder, whose constructor assigns target's view fields from source.
 */
public final class MainActivity_ViewBinder implements b<MainActivity> {
  @Override public Unbinder a(a finder, MainActivity target,
      Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
