package com.evmenia.settings.views.activitys;

import android.support.v4.app.FragmentActivity;

/**
 * The launcher home, opened after login (bare for now).
 */
public class LauncherActivity extends FragmentActivity {
}
