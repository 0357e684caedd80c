/*
 * Connects LoginActivity's layout to its fields and click handler: the constructor finds each view
 * by id in source, stores the typed view on the target, and sends clicks from four of them to
 * target.onViewClicked. unbind undoes this by nulling the target's fields, detaching each listener
 * and dropping the target, so the target's fields hold views only between construction and unbind.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after the target's fields are cleared.
   */
  private View getVerifyCodeView;

  private View loginView;

  private View deletePhoneView;

  private View protocolView;

  /**
   * Each required lookup throws if the id is absent from source, and castView or
   * findRequiredViewAsType throws if the view has another type; the description string names the
   * field in that error.
   */
  public LoginActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPhoneNumEt = finder.findRequiredViewAsType(source, R.id.phoneNumEt, "field 'mPhoneNumEt'", EditText.class);
    target.mVerifycode = finder.findRequiredViewAsType(source, R.id.verifycode, "field 'mVerifycode'", EditText.class);
    view = finder.findRequiredView(source, R.id.getVerifyCodeBtn, "field 'mGetVerifyCodeBtn' and method 'onViewClicked'");
    target.mGetVerifyCodeBtn = finder.castView(view, R.id.getVerifyCodeBtn, "field 'mGetVerifyCodeBtn'", TextView.class);
    getVerifyCodeView = view;
    // Each listener captures the final target, so the view keeps the activity reachable until
    // unbind removes it; all four views share onViewClicked, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_phone, "field 'mDeletePhone' and method 'onViewClicked'");
    target.mDeletePhone = finder.castView(view, R.id.delete_phone, "field 'mDeletePhone'", RelativeLayout.class);
    deletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'mLl_protocol' and method 'onViewClicked'");
    target.mLl_protocol = finder.castView(view, R.id.ll_protocol, "field 'mLl_protocol'", LinearLayout.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumEt = null;
    target.mVerifycode = null;
    target.mGetVerifyCodeBtn = null;
    target.mLogin = null;
    target.mDeletePhone = null;
    target.mLl_protocol = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    deletePhoneView.setOnClickListener(null);
    deletePhoneView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    this.target = null;
  }
}
