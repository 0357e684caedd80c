/*
 * Binds TipDialogActivity's content text and confirm button and sends confirm clicks to
 * target.clickView; unbind clears both fields and removes the listener, and it may be called only
 * once.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class TipDialogActivityBinding<T extends TipDialogActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  public TipDialogActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mContentTv = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    // One lookup serves both the mConfirmBtn field and the click handler; castView then checks
    // that the view is a Button, and the raw view is kept in confirmView for unbind.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'clickView'");
    target.mConfirmBtn = finder.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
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

    target.mContentTv = null;
    target.mConfirmBtn = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
