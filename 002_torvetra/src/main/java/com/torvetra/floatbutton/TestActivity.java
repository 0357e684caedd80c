/*
 * A short-lived activity that either starts the overlay permission request or closes at once. When
 * a result returns for REQUEST_CODE and drawing over other apps is allowed, it starts
 * FloatWindowService; in every case it then finishes.
 */
package com.torvetra.floatbutton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvetra.torvetra_private_space.service.FloatWindowService;

import torvetra.FloatWindowManager;

/**
 * Asks for the overlay permission when started with the "permission" extra; once it is granted the
 * float window service shows the window.
 */
public class TestActivity extends Activity {

    public static int REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("permission")) {
            FloatWindowManager.getInstance().requestOverlayPermission(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a permission that is still denied, finishes without starting
        // the service.
        if (requestCode == REQUEST_CODE && FloatWindowManager.getInstance().canDrawOverlays(this)) {
            startService(new Intent(this, FloatWindowService.class));
        }
        finish();
    }
}
