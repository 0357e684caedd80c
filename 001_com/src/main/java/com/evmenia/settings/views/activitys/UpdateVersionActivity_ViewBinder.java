/*
 * Butter Knife entry point for UpdateVersionActivity: bind creates an UpdateVersionActivityBinding
 * for the target, finder and source, and returns it as the Unbinder.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateVersionActivity_ViewBinder implements ViewBinder<UpdateVersionActivity> {
    @Override
    public Unbinder bind(Finder finder, UpdateVersionActivity target, Object source) {
        return new UpdateVersionActivityBinding<>(target, finder, source);
    }
}
