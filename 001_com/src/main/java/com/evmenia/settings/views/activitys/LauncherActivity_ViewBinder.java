/*
 * ButterKnife ViewBinder for LauncherActivity; LauncherActivityUnbinder does all the view lookups
 * and click wiring, and the returned Unbinder releases them.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds LauncherActivity by handing target, finder and source to LauncherActivityUnbinder.
 */
public final class LauncherActivity_ViewBinder implements ViewBinder<LauncherActivity> {
  @Override
  public Unbinder bind(Finder finder, LauncherActivity target, Object source) {
    return new LauncherActivityUnbinder<>(target, finder, source);
  }
}
