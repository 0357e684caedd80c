/*
 * Assigns AllFragment's launcher_rv from the inflated view when constructed and clears it again in
 * unbind, which may run only once.
 */
package com.evmenia.settings.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class AllFragmentUnbinder<T extends AllFragment> implements Unbinder {
  protected T target;

  public AllFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Looks the id up in source and casts it to RecyclerView; the quoted field name labels the
    // error if the view is absent.
    target.launcher_rv = finder.findRequiredViewAsType(source, R.id.launcher_rv, "field 'launcher_rv'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.launcher_rv = null;

    this.target = null;
  }
}
