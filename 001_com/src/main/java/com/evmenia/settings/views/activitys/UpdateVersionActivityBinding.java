/*
 * Binds UpdateVersionActivity's version and detail text views into the target and routes clicks on
 * tv_button and tv_back to target.clickView, which receives the clicked view to tell them apart.
 * unbind clears the two fields, detaches both listeners and drops the target; a second call
 * throws.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class UpdateVersionActivityBinding<T extends UpdateVersionActivity> implements Unbinder {
  protected T target;

  private View buttonView;

  private View backView;

  public UpdateVersionActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTv_Version = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTv_Version'", TextView.class);
    target.mTv_Content = finder.findRequiredViewAsType(source, R.id.tv_updated_content_detail, "field 'mTv_Content'", TextView.class);
    // This view is not stored on the target; buttonView exists only so that unbind can later
    // detach this listener.
    view = finder.findRequiredView(source, R.id.tv_button, "method 'clickView'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'clickView'");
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

    target.mTv_Version = null;
    target.mTv_Content = null;

    // Listeners are removed before the fields are nulled, because afterwards the views could no
    // longer be reached.
    buttonView.setOnClickListener(null);
    buttonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
