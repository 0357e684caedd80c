/*
 * Binds a HelpActivity's web view into its webview field and sends clicks on the back view to
 * onViewClicked. The back view is kept so unbind can detach that listener. unbind nulls the field
 * and both references, and throws IllegalStateException if the bindings were already cleared.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class HelpActivityUnbinder<T extends HelpActivity> implements Unbinder {
    protected T target;

    private View backView;

    public HelpActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        backView = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");

        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.webview = null;
            // Removing the listener releases the anonymous class, which holds the activity through
            // the captured target.
            backView.setOnClickListener(null);
            backView = null;
            this.target = null;
        }
    }
}
