/*
 * Static agreement page: the layout holds the text, and the back view's click, bound through
 * ButterKnife, only finishes the activity.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;

import butterknife.OnClick;

import com.evmenia.settings.R;

import pelnenia.BasePresenterActivity;

/**
 * The service agreement, opened from the login screen.
 */
public class ServiceProtocolActivity extends BasePresenterActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_protocol;
    }

    @OnClick(R.id.iv_back)
    public void clickView(View view) {
        finish();
    }
}
