/*
 * Row model for the import list: the package and name are fixed at construction, and only the
 * selected flag changes, starting out false.
 */
package com.evmenia.settings.bean;

/**
 * A phone app that can be imported into the space: its package, its name and whether the user
 * has picked it on the import screen.
 */
public class AppImportBean {
    private String packagename;
    private String name;
    private boolean selected;

    /**
     * The name is the text AppImportAdapter shows for the row.
     */
    public AppImportBean(String packagename, String name) {
        this.packagename = packagename;
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
