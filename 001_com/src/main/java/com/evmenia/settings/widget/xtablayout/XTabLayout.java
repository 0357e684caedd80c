/*
 * Thin subclass of the design library's TabLayout with only the XML constructor, so it can be
 * inflated from a layout but not created in code from a Context alone.
 */
package com.evmenia.settings.widget.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The launcher's tab strip; the design library's TabLayout does all LauncherActivity asks of it.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
