/*
 * Stand-in for the Umeng push SDK's splash message screen (called members only). The SDK shows
 * its splash message and then opens the main activity path; the stand-in has no messages to
 * show, so when onCustomPretreatment leaves the start to it, it opens the main activity at once.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengSplashMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCustomPretreatment()) {
            String path = InAppMessageManager.getInstance(this).mainActivityPath;
            if (path != null) {
                startActivity(new Intent().setClassName(this, path));
            }
            finish();
        }
    }

    /** True when the subclass has handled the start itself. */
    public boolean onCustomPretreatment() {
        return false;
    }
}
