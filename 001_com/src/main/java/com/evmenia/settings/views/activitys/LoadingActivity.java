/*
 * Splash screen for starting an app of the space. It plays the loading animation, asks
 * InstalledPackages to launch the package named in the intent once the view is attached, and
 * finishes as soon as it is no longer visible.
 */
package com.evmenia.settings.views.activitys;

import butterknife.BindView;

import com.evmenia.settings.R;
import com.evmenia.settings.widget.GifView;

import pelnenia.BasePresenterActivity;
import pelnenia.InstalledPackages;

/**
 * The loading screen shown while an app of the space starts: it plays the loading GIF, has the
 * container launch the app named by the "package" extra, and closes once the app covers it.
 */
public class LoadingActivity extends BasePresenterActivity {

    public static final String EXTRA_PACKAGE = "package";

    @BindView(R.id.gifview)
    GifView mGifView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initData() {
        super.initData();
        mGifView.setMovieResource(R.raw.loading);
        final String packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        // Posting delays the launch until the view is attached to its window, so the animation is
        // on screen before the launch begins.
        mGifView.post(new Runnable() {
            @Override
            public void run() {
                // A false return shows a toast and closes the screen. A missing extra reaches
                // launchApp as null.
                if (!InstalledPackages.getInstance(LoadingActivity.this).launchApp(packageName, 0)) {
                    showToast("应用无法打开");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the screen is already gone when the user returns, rather than
        // still showing the animation.
        finish();
    }
}
