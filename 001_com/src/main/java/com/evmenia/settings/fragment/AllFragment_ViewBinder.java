/*
 * Implements ViewBinder for AllFragment: bind returns a new AllFragmentUnbinder, whose constructor
 * assigns the view at once and whose unbind later releases it.
 */
package com.evmenia.settings.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllFragment_ViewBinder implements ViewBinder<AllFragment> {
  @Override
  public Unbinder bind(Finder finder, AllFragment target, Object source) {
    return new AllFragmentUnbinder<>(target, finder, source);
  }
}
