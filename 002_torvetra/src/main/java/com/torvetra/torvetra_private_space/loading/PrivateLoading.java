/*
 * Shows the loading animation, resolves which intent to open, hands it to ActivityStarter and
 * always finishes, so the screen lasts for a single pass of onCreate.
 */
package com.torvetra.torvetra_private_space.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmenia.pelnenia.R;
import com.torvetra.torvetra_private_space.loading.ui.GifView;

import torvetra.ActivityStarter;
import torvetra.AppConstants;
import torvetra.AppContext;

/**
 * The loading screen that opens an app in the space: the app's V.Extra.TargetIntent, or else the
 * launcher activity of the app named by "pkg".
 */
public class PrivateLoading extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_update_layout);
        ((GifView) findViewById(R.id.gifView)).setMovieResource(R.drawable.network_loading);
        Intent target = getIntent().getParcelableExtra(AppConstants.EXTRA_TARGET_INTENT);
        String pkg = getIntent().getStringExtra("pkg");
        // An explicit target intent wins, and pkg is used only when that extra is missing. A
        // package without a launch intent leaves target null, so nothing is started.
        if (target == null && pkg != null) {
            target = AppContext.get().getPackageManager().getLaunchIntentForPackage(pkg);
        }
        if (target != null) {
            ActivityStarter.getInstance().startActivity(target, 0);
        }
        finish();
    }
}
