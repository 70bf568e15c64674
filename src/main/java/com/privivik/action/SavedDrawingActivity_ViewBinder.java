package com.privivik.action;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

/**
 * Returns a SavedDrawingActivityUnbinder, whose constructor assigns target's view fields from
 * source.
 */
public final class SavedDrawingActivity_ViewBinder implements b<SavedDrawingActivity> {
  @Override public Unbinder a(a finder, SavedDrawingActivity target,
      Object source) {
    return new SavedDrawingActivityUnbinder<>(target, finder, source);
  }
}
