/*
 * Runs a dialog-style activity that shows a message and a confirm button, both labelled from the
 * content and btn_text intent extras; pressing confirm closes it. onCreate must set the layout
 * before binding and bind before calling showContent, because showContent writes into the bound
 * views.
 */
package com.evmenia.settings.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evmenia.settings.R;

/**
 * 统一的提示弹窗
 */
public class TipDialogActivity extends Activity {

    @BindView(R.id.btn_confirm)
    Button mConfirmBtn;
    @BindView(R.id.tv_content)
    TextView mContentTv;

    /**
     * Holds the binding made in onCreate so that onDestroy can release it; the null check covers a
     * destroy that happens before binding.
     */
    private Unbinder unbinder;

    protected void showContent() {
        Intent intent = getIntent();
        // A missing extra gives null, which TextView.setText displays as empty text.
        String content = intent.getStringExtra("content");
        mContentTv.setText(content);
        String btnText = intent.getStringExtra("btn_text");
        mConfirmBtn.setText(btnText);
    }


    @OnClick(R.id.btn_confirm)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_default);
        unbinder = ButterKnife.bind(this);
        showContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
