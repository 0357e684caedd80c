/*
 * Binds only the back view of ServiceProtocolActivity and forwards its debounced clicks to
 * target.clickView until unbind removes the listener and releases the target; unbinding twice
 * throws.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class ServiceProtocolActivityBinding<T extends ServiceProtocolActivity> implements Unbinder {
  protected T target;

  private View backView;

  public ServiceProtocolActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The activity has no bound fields, so this view is kept only in backView, where unbind can
    // reach it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
