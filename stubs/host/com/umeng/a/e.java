package com.umeng.a;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Umeng SDK's helper (not served here): whether the app holds a permission.
 */
public class e {
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
