/*
 * ButterKnife ViewBinder for LoadingActivity; LoadingActivityUnbinder does the view lookups, and
 * the returned Unbinder releases them.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds LoadingActivity by handing target, finder and source to LoadingActivityUnbinder.
 */
public final class LoadingActivity_ViewBinder implements ViewBinder<LoadingActivity> {
  @Override
  public Unbinder bind(Finder finder, LoadingActivity target, Object source) {
    return new LoadingActivityUnbinder<>(target, finder, source);
  }
}
