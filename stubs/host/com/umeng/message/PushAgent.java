/*
 * Stand-in for the Umeng push SDK's PushAgent (a push service that is not rebuilt here; called
 * members only). The channel is the app's UMENG_CHANNEL meta-data, as the SDK reads it. An app
 * start does the analytics SDK's part and no more: the patched c.g and d.b run, nothing is sent.
 */
package com.umeng.message;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.c.g;
import com.umeng.analytics.d.b;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    /** the context of the latest getInstance: the activity that starts the app */
    private Context given;
    /** the application whose pages the tracker d.b follows */
    private Application tracked;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        instance.given = context;
        return instance;
    }

    /**
     * Counts an app start: files the page record pending since the last start into the record
     * store (d.b), asks c.g for the device id (the imei) and starts the page tracker d.b on the
     * activity given, once per application; the stand-in sends none.
     */
    public void onAppStart() {
        b.b(given);
        System.out.println("umeng: app start, imei " + new g(given).f());
        if (given instanceof Activity && ((Activity) given).getApplication() != tracked) {
            tracked = ((Activity) given).getApplication();
            new b((Activity) given);
        }
    }

    public String getMessageChannel() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("UMENG_CHANNEL") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
