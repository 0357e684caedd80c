/*
 * Assigns MusicFragment's launcher_rv and ll_no_data from the inflated view when constructed and
 * clears both in unbind, which may run only once.
 */
package com.evmenia.settings.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class MusicFragmentUnbinder<T extends MusicFragment> implements Unbinder {
  protected T target;

  public MusicFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the field's type; the quoted field name
    // labels the error if the view is absent.
    target.launcher_rv = finder.findRequiredViewAsType(source, R.id.launcher_rv, "field 'launcher_rv'", RecyclerView.class);
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.launcher_rv = null;
    target.ll_no_data = null;

    this.target = null;
  }
}
