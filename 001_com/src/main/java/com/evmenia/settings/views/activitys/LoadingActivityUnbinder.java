/*
 * Binds a LoadingActivity's GifView into mGifView at construction. unbind nulls that field and the
 * target, and throws IllegalStateException if the bindings were already cleared. No click
 * listeners are attached, so nothing else needs detaching.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evmenia.settings.R;
import com.evmenia.settings.widget.GifView;

public class LoadingActivityUnbinder<T extends LoadingActivity> implements Unbinder {
    protected T target;

    public LoadingActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mGifView = finder.findRequiredViewAsType(source, R.id.gifview, "field 'mGifView'", GifView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mGifView = null;
            this.target = null;
        }
    }
}
