package com.umeng.analytics.b;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK's record store (not served here): keeps the records handed
 * to it, with their session and kind, in memory and prints each, instead of sending them to Umeng.
 */
public class f {
    public enum a {
        AUTOPAGE
    }

    private static f b;
    public final List<Object[]> records = new ArrayList<>();

    public static synchronized f a(Context context) {
        if (b == null) {
            b = new f();
        }
        return b;
    }

    public synchronized void a(String session, JSONObject record, a kind) {
        records.add(new Object[]{session, record, kind});
        System.out.println("umeng: record " + kind + " " + record);
    }
}
