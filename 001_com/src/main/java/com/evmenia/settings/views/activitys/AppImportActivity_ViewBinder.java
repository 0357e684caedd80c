/*
 * Lets Butter Knife bind AppImportActivity: bind builds and returns an AppImportActivityUnbinder
 * from the target, finder and source it receives.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppImportActivity_ViewBinder implements ViewBinder<AppImportActivity> {
  @Override
  public Unbinder bind(Finder finder, AppImportActivity target, Object source) {
    return new AppImportActivityUnbinder<>(target, finder, source);
  }
}
