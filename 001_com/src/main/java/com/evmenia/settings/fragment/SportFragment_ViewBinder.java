/*
 * Implements ViewBinder for SportFragment: bind returns a new SportFragmentUnbinder, whose
 * constructor assigns the views at once and whose unbind later releases them.
 */
package com.evmenia.settings.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SportFragment_ViewBinder implements ViewBinder<SportFragment> {
  @Override
  public Unbinder bind(Finder finder, SportFragment target, Object source) {
    return new SportFragmentUnbinder<>(target, finder, source);
  }
}
