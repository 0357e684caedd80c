/*
 * Shows the version name and status message from the FrameInfo passed in the frame extra, and on
 * the update button hands that info's URL to VersionUpdater.checkUpdate; the back button closes
 * the screen. Without the extra, both labels keep their layout text and the update button does
 * nothing.
 */
package com.evmenia.settings.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmenia.settings.R;
import com.evmenia.settings.bean.FrameInfo;

import pelnenia.BasePresenterActivity;
import pelnenia.VersionUpdater;

/**
 * @Description: 版本更新
 */
public class UpdateVersionActivity extends BasePresenterActivity {

    private FrameInfo frameInfo;

    @BindView(R.id.tv_version)
    TextView mTv_Version;

    @BindView(R.id.tv_updated_content_detail)
    TextView mTv_Content;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_version;
    }

    @Override
    protected void initData() {
        super.initData();
        // Cast from a Serializable extra, so the sender must put a FrameInfo under the "frame"
        // key.
        frameInfo = (FrameInfo) getIntent().getSerializableExtra("frame");
        if (frameInfo != null) {
            mTv_Version.setText(frameInfo.getVersion_name());
            mTv_Content.setText(frameInfo.getStatusmsg());
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_button})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                if (frameInfo != null) {
                    VersionUpdater.checkUpdate(this, frameInfo.getUrl());
                }
                break;
        }
    }
}
