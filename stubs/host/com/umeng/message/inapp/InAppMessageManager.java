/*
 * Stand-in for the Umeng push SDK's in-app message manager (called members only): it keeps the
 * main activity that the splash message screen opens.
 */
package com.umeng.message.inapp;

import android.content.Context;

public class InAppMessageManager {

    private static final InAppMessageManager INSTANCE = new InAppMessageManager();

    String mainActivityPath;

    public static InAppMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setMainActivityPath(String path) {
        mainActivityPath = path;
    }
}
