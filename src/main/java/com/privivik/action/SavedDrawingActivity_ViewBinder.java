package com.privivik.action;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns a SavedDrawingActivity_ViewBinding, whose constructor assigns target's view fields from
 * source.
 */
public final class SavedDrawingActivity_ViewBinder implements ViewBinder<SavedDrawingActivity> {
  @Override public Unbinder bind(Finder finder, SavedDrawingActivity target,
      Object source) {
    return new SavedDrawingActivity_ViewBinding<>(target, finder, source);
  }
}
