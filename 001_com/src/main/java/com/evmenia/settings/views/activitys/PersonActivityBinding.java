/*
 * Binds PersonActivity's views: three display views are looked up and stored in the target's
 * fields, while five others are found only to receive click listeners that all forward to
 * target.clickView. Those five are held in private fields rather than on the target, so unbind can
 * still reach them to remove the listeners after clearing the target's fields. unbind may run
 * once; a second call throws.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class PersonActivityBinding<T extends PersonActivity> implements Unbinder {
  protected T target;

  private View updateView;

  private View settingsView;

  private View customerServicesView;

  private View helpView;

  private View backView;

  public PersonActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rl_personal_center_bg = finder.findRequiredViewAsType(source, R.id.rl_personal_center_bg, "field 'rl_personal_center_bg'", RelativeLayout.class);
    target.mIvHint = finder.findRequiredViewAsType(source, R.id.update_version_hint, "field 'mIvHint'", ImageView.class);
    target.tv_version = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // This view is found only for its click, so no cast is needed, but the lookup still throws if
    // rl_update is missing from the layout.
    view = finder.findRequiredView(source, R.id.rl_update, "method 'clickView'");
    updateView = view;
    // clickView receives the tapped view for update, settings, customer services, help and back
    // alike, so it must tell them apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_settings, "method 'clickView'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_services, "method 'clickView'");
    customerServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'clickView'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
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

    // Nulling these drops the activity's references to its views; the listener removals below also
    // release each anonymous listener's hold on the target.
    target.rl_personal_center_bg = null;
    target.mIvHint = null;
    target.tv_version = null;

    updateView.setOnClickListener(null);
    updateView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    customerServicesView.setOnClickListener(null);
    customerServicesView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
