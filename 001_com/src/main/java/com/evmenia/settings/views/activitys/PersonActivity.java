/*
 * Runs a personal center screen that shows the app version, links to help and customer service,
 * and drives update prompts from a FrameInfo. initData sizes the header to the screen width, then
 * uses the FrameInfo cached in YiyuanApplication; if none is cached, it asks FrameInfoPresenter to
 * load one, which arrives through showFrame. The same status rules recur in initData, showFrame
 * and the update click. With status code "000000", status 0 shows the update hint and status 1
 * opens the forced update dialog.
 */
package com.evmenia.settings.views.activitys;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmenia.settings.AppConfig;
import com.evmenia.settings.R;
import com.evmenia.settings.YiyuanApplication;
import com.evmenia.settings.bean.FrameInfo;

import pelnenia.AppUtils;
import pelnenia.BasePresenter;
import pelnenia.BasePresenterActivity;
import pelnenia.DisplayUtils;
import pelnenia.ForcedUpdateController;
import pelnenia.FrameInfoPresenter;
import pelnenia.FrameView;
import pelnenia.NetworkUtils;

/**
 * @Description: 个人中心
 */
public class PersonActivity extends BasePresenterActivity implements FrameView {

    /**
     * Set from the application cache in initData or by showFrame. While it is null, the update
     * click shows the already-latest toast.
     */
    private FrameInfo frameInfo;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.update_version_hint)
    ImageView mIvHint;

    @BindView(R.id.rl_personal_center_bg)
    RelativeLayout rl_personal_center_bg;

    @Override
    public void showFrame(FrameInfo frameInfo) {
        this.frameInfo = frameInfo;
        // Only the "000000" status code is acted on here; any other code leaves the hint as it
        // was.
        if (this.frameInfo != null && "000000".equals(this.frameInfo.getStatuscode())) {
            int status = this.frameInfo.getStatus();
            if (status == 0) {
                mIvHint.setVisibility(View.VISIBLE);
            } else {
                // Status values other than 0 and 1 change nothing.
                if (status == 1) {
                    ForcedUpdateController.showForcedUpdateDialog(this, this.frameInfo.getUrl());
                }
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @OnClick({R.id.iv_back, R.id.rl_settings, R.id.rl_help, R.id.rl_customer_services, R.id.rl_update})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_settings:
                showToast("设置");
                break;
            case R.id.rl_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.rl_customer_services:
                //判断是否安装QQ
                PackageInfo packageInfo = AppUtils.getPackageInfoWithFlag("com.tencent.mobileqq", PackageManager.GET_ACTIVITIES);
                if (packageInfo == null) {
                    showToast("您还未安装QQ客户端");
                } else {
                    // With the package present, openQqAgent runs only when the network is
                    // available; otherwise a toast is shown.
                    if (NetworkUtils.isNetworkAvailable()) {
                        AppUtils.openQqAgent(this, AppConfig.API_KEY);
                    } else {
                        showToast("啊喔~开小差了，请稍后再试");
                    }

                }
                break;
            case R.id.rl_update:
                // Status 0 opens UpdateVersionActivity with the whole FrameInfo, status 1 shows
                // the forced dialog, and code "000011" or missing info shows a toast.
                if (frameInfo != null) {
                    if ("000000".equals(frameInfo.getStatuscode())) {
                        int status = frameInfo.getStatus();
                        if (status == 0) {
                            mIvHint.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(this, UpdateVersionActivity.class);
                            // The receiver reads this with getSerializableExtra under the same
                            // "frame" key and casts it back to FrameInfo.
                            intent.putExtra("frame", frameInfo);
                            startActivity(intent);
                        } else {
                            if (status == 1) {
                                ForcedUpdateController.showForcedUpdateDialog(this, frameInfo.getUrl());
                            }
                        }
                    } else {
                        if ("000011".equals(frameInfo.getStatuscode())) {
                            showToast("已经是最新版本");
                        }
                    }
                } else {
                    showToast("已经是最新版本");
                }

                break;
        }
    }


    protected FrameInfoPresenter newPresenter() {
        return new FrameInfoPresenter();
    }

    @Override
    protected void initData() {
        ViewGroup.LayoutParams layoutParams =
                rl_personal_center_bg.getLayoutParams();
        // The header keeps a 45:22 width-to-height ratio at full screen width. For example, a 1080
        // px screen gives 1080 * 22 / 45 = 528 px of height; integer division rounds down.
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = DisplayUtils.getScreenWidth() * 22 / 45;
        rl_personal_center_bg.setLayoutParams(layoutParams);

        frameInfo = YiyuanApplication.getInstance().getFrameInfo();

        if (frameInfo != null) {
            if ("000000".equals(frameInfo.getStatuscode())) {
                int status = frameInfo.getStatus();
                if (status == 0) {
                    mIvHint.setVisibility(View.VISIBLE);

                } else {
                    // Unlike showFrame, status 1 here also shows the hint before the forced
                    // dialog.
                    if (status == 1) {
                        mIvHint.setVisibility(View.VISIBLE);
                        ForcedUpdateController.showForcedUpdateDialog(this, frameInfo.getUrl());
                    }
                }
            } else {
                // Only here does code "000011" hide the hint.
                if ("000011".equals(frameInfo.getStatuscode())) {
                    mIvHint.setVisibility(View.GONE);
                }
            }
        } else {
            ((FrameInfoPresenter) presenter).loadFrameInfo(this);
        }
        // Filled in on every initData, whether the frame info came from the cache or is still
        // loading.
        tv_version.setText("当前版本v" + AppUtils.getAppVersionName());



    }
}
