package com.umeng.analytics.d;

/**
 * Stand-in for the Umeng analytics SDK (not served here): the id of the current session, which the
 * records of this process are filed under.
 */
public class p {
    private static final String a = Long.toHexString(System.currentTimeMillis());

    public static String a() {
        return a;
    }
}
