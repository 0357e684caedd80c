/*
 * Butter Knife entry point for ServiceProtocolActivity: bind creates a
 * ServiceProtocolActivityBinding for the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceProtocolActivity_ViewBinder implements ViewBinder<ServiceProtocolActivity> {
    @Override
    public Unbinder bind(Finder finder, ServiceProtocolActivity target, Object source) {
        return new ServiceProtocolActivityBinding<>(target, finder, source);
    }
}
