/*
 * Implements ViewBinder for LiteratureFragment: bind returns a new LiteratureFragmentUnbinder,
 * whose constructor assigns the views at once and whose unbind later releases them.
 */
package com.evmenia.settings.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiteratureFragment_ViewBinder implements ViewBinder<LiteratureFragment> {
  @Override
  public Unbinder bind(Finder finder, LiteratureFragment target, Object source) {
    return new LiteratureFragmentUnbinder<>(target, finder, source);
  }
}
