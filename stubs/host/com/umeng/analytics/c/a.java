package com.umeng.analytics.c;

/**
 * Stand-in for the Umeng analytics SDK (not served here): the base of a device-id supplier, named
 * by the key its value is stored under; the patched g extends it.
 */
public abstract class a {
    private final String a;

    public a(String key) {
        a = key;
    }

    public abstract String f();
}
