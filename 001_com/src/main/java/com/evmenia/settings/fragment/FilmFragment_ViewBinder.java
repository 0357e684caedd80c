/*
 * Implements ViewBinder for FilmFragment: bind returns a new FilmFragmentUnbinder, whose
 * constructor assigns the views at once and whose unbind later releases them.
 */
package com.evmenia.settings.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilmFragment_ViewBinder implements ViewBinder<FilmFragment> {
  @Override
  public Unbinder bind(Finder finder, FilmFragment target, Object source) {
    return new FilmFragmentUnbinder<>(target, finder, source);
  }
}
