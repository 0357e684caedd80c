/*
 * Butter Knife entry point for PersonActivity: bind builds a PersonActivityBinding over the given
 * finder and source and returns it as the Unbinder.
 */
package com.evmenia.settings.views.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonActivity_ViewBinder implements ViewBinder<PersonActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonActivity target, Object source) {
        return new PersonActivityBinding<>(target, finder, source);
    }
}
