/*
 * Butter Knife entry point for TipDialogActivity: bind creates a TipDialogActivityBinding for the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipDialogActivity_ViewBinder implements ViewBinder<TipDialogActivity> {
    @Override
    public Unbinder bind(Finder finder, TipDialogActivity target, Object source) {
        return new TipDialogActivityBinding<>(target, finder, source);
    }
}
