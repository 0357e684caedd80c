/*
 * Binds a LauncherActivity's tab layout and view pager into its tablayout_selector and vp_app
 * fields, and forwards clicks on the launcher_iv_myself view to clickView. The clickable view is
 * kept here because the activity has no field for it, and unbind needs it to remove the listener
 * before clearing every reference. A repeated unbind throws IllegalStateException.
 */
package com.evmenia.settings.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;
import com.evmenia.settings.widget.xtablayout.XTabLayout;

public class LauncherActivityUnbinder<T extends LauncherActivity> implements Unbinder {
    protected T target;

    private View launcherMyselfView;

    public LauncherActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.tablayout_selector =
            finder.findRequiredViewAsType(source, R.id.tablayout_selector, "field 'tablayout_selector'", XTabLayout.class);
        target.vp_app = finder.findRequiredViewAsType(source, R.id.vp_app, "field 'vp_app'", ViewPager.class);
        launcherMyselfView = finder.findRequiredView(source, R.id.launcher_iv_myself, "method 'clickView'");

        // Butter Knife's DebouncingOnClickListener ignores clicks that follow one it has just
        // handled, so rapid repeated taps reach clickView once.
        launcherMyselfView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.tablayout_selector = null;
            t.vp_app = null;
            launcherMyselfView.setOnClickListener(null);
            launcherMyselfView = null;
            this.target = null;
        }
    }
}
