/*
 * Wires an AppImportActivity to its layout. The constructor looks up the recycler view and the
 * cancel, confirm and back views through the Finder, stores the first three in the activity's
 * fields, and routes clicks on the last three to the activity's clickView. The three clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears the activity
 * fields and these references, and it may run only once; a second call throws
 * IllegalStateException.
 */
package com.evmenia.settings.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmenia.settings.R;

public class AppImportActivityUnbinder<T extends AppImportActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    protected T target;

    private View cancelView;
    private View confirmView;
    private View backView;

    public AppImportActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mRecyclerView =
            finder.findRequiredViewAsType(source, R.id.rv_app_import, "field 'mRecyclerView'", RecyclerView.class);

        // One lookup serves both the mCancelTv field and the click handler, so the field and the
        // listener belong to the same view.
        View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'clickView'");
        target.mCancelTv = finder.castView(view, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickView(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv' and method 'clickView'");
        target.mConfirmTv = finder.castView(view, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickView(v);
            }
        });

        // The back view has no activity field, so only this class holds it, and unbind needs it to
        // remove the listener.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'clickView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mRecyclerView = null;
            t.mCancelTv = null;
            t.mConfirmTv = null;
            // Detaching each listener drops the anonymous class, which captured the activity
            // through the final target parameter.
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            backView.setOnClickListener(null);
            backView = null;
            target = null;
        }
    }
}
