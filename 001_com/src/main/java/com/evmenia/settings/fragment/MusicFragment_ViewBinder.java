/*
 * Implements ViewBinder for MusicFragment: bind returns a new MusicFragmentUnbinder, whose
 * constructor assigns the views at once and whose unbind later releases them.
 */
package com.evmenia.settings.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MusicFragment_ViewBinder implements ViewBinder<MusicFragment> {
  @Override
  public Unbinder bind(Finder finder, MusicFragment target, Object source) {
    return new MusicFragmentUnbinder<>(target, finder, source);
  }
}
