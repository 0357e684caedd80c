/*
 * Shows the user help page in a WebView; the back key and the back button step through the page
 * history first and leave the activity only when there is none.
 */
package com.evmenia.settings.views.activitys;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmenia.settings.R;

import pelnenia.BasePresenterActivity;

/**
 * 用户帮助页面
 */

public class HelpActivity extends BasePresenterActivity {
    @BindView(R.id.webview)
    WebView webview;
    private String guideUrl = "https://docs.example/guide";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_help;
    }

    @Override
    protected void initData() {
        super.initData();
        // The view is looked up again here, replacing the bound field before it is styled and
        // loaded.
        webview = findViewById(R.id.webview);
        webview.setBackgroundColor(getResources().getColor(R.color.bg2));
        webview.loadUrl(guideUrl);
        // With a WebViewClient set, followed links load inside this WebView instead of opening
        // another app.
        webview.setWebViewClient(new WebViewClient());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when there is history; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
