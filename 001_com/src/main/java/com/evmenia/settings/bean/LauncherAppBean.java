/*
 * Immutable tile model built by LauncherActivity.getAppsByFlag. A null packageName is the marker
 * launchApp uses to open the import screen instead of an app.
 */
package com.evmenia.settings.bean;

import android.graphics.drawable.Drawable;

/**
 * One tile of the launcher grid: an app of the space (name, icon, package), its category flag and
 * its place in the grid. A tile without a package is the entry to the import screen.
 */
public class LauncherAppBean {
    private String name;
    private Drawable icon;
    private String packageName;
    /**
     * Holds the app's own category from AppConfig, not the tab it appears on: a film app listed on
     * the All tab still carries FLAG_FILM.
     */
    private int flag;
    /**
     * Grid rank: the app's index in the channel list when the list names it, otherwise a value
     * past the end of that list.
     */
    private int order;

    public LauncherAppBean(String name, Drawable icon, String packageName, int flag, int order) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.flag = flag;
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFlag() {
        return flag;
    }

    public int getOrder() {
        return order;
    }
}
