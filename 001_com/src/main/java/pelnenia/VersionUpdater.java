/*
 * Drives an app update download behind a dialog whose confirm button also serves as the progress
 * bar. checkUpdate stops with a toast when offline. On a mobile network it asks for confirmation
 * first; otherwise it goes straight to showUpdateDialog. showUpdateDialog builds the dialog, binds
 * the progress bar and starts downloadApk. The download runs on a cached thread pool and is
 * registered under its URL, so dismissing the dialog can find it and cancel it. Progress callbacks
 * become messages to a main-looper handler that redraws the bar. The dialog, bar, activity and
 * dismissed flag are static and are overwritten by each new flow.
 */
package pelnenia;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evmenia.settings.R;
import com.evmenia.settings.widget.CustomProgressBar;

/**
 * 版本更新工具类
 */
public class VersionUpdater {

    /**
     * Replaced on each showUpdateDialog call; the download callbacks dismiss whichever dialog it
     * holds at that moment.
     */
    private static CommonDialog dialog;
    private static CustomProgressBar progressBar;
    private static Activity activity;
    /**
     * Set when the dialog is dismissed while a task is registered, so a failure caused by that
     * cancel shows no toast. It is reset when a new update dialog opens.
     */
    private static boolean dismissed = false;
    /**
     * Built on the main looper, so handleMessage runs on the UI thread and may touch the progress
     * bar. Message 1 restores the idle button; message 2 carries a Bundle with totalsize and
     * progress.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 恢复进度条的状态
                    updateProgressBar(activity, progressBar, 1, 1000, "\u7acb\u5373\u66f4\u65b0");
                    break;
                case 2:// 更新下载进度条
                    Bundle bundle = msg.getData();
                    float totalSize = bundle.getFloat("totalsize");
                    float progress = bundle.getFloat("progress");
                    if (progressBar != null) {
                        // Progress is scaled to the bar's range of 0 to 1000, so 2.5 MB of 10 MB
                        // gives 250. The label shows the downloaded and total sizes. With a zero
                        // total, the float division gives infinity or NaN, which the int cast
                        // turns into Integer.MAX_VALUE or 0.
                        updateProgressBar(activity, progressBar, 2, (int) (progress / totalSize * 1000.0F), AppUtils.formatMegabytes(progress) + "/" + AppUtils.formatMegabytes(totalSize));
                    } else {
                        // 进度条为空时重新绑定,避免空指针
                        progressBar = dialog.findViewById(R.id.btn_confirm);
                    }
                    // The message that found a null bar is not drawn; the next one uses the
                    // rebound bar.
                    break;
            }
        }
    };

    /**
     * 更新下载进度条状态
     *
     * @param activity    当前活动
     * @param progressBar com.evmenia.settings.widget.CustomProgressBar
     * @param state       状态 , 1-默认(立即更新) 2-下载中
     * @param progress    仅在状态为2时有意义,对应进度,最大取值1000(对应100%)
     * @param text        按钮上显示的文字
     */
    public static void updateProgressBar(Activity activity, CustomProgressBar progressBar, int state, int progress, String text) {
        // State 1 fills the bar to 1000 with the idle background. State 2 swaps in the download
        // drawable and sets the given progress. Any other state changes nothing.
        if (state == 1) {// 立即更新时的状态
            progressBar.setTextColor(Color.WHITE);
            progressBar.setText(text);
            progressBar.setProgress(1000);
            progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.purple_btn_bg));// 替换progressDrawable
        } else if (state == 2) {// 下载中
            progressBar.setTextColor(Color.WHITE);
            progressBar.setText(text);
            progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.rewards_info_download_progressbar));
            progressBar.setProgress(progress);
        }

    }

    /**
     * 使用移动网络时先提示用户,否则直接显示更新对话框
     *
     * @param activity    当前活动
     * @param downloadURL 请求的url
     */
    public static void checkUpdate(Activity activity, final String downloadURL) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc");
            return;
        }
        // Stored for the handler, which needs an activity to load drawables when it redraws the
        // bar.
        VersionUpdater.activity = activity;
        // Wi-Fi, and any other type for which getNetworkType returns -1, opens the update dialog
        // directly.
        if (NetworkUtils.getNetworkType() == ConnectivityManager.TYPE_MOBILE) {
            showNoWifiDialog(activity, downloadURL);
        } else {
            showUpdateDialog(activity, downloadURL);
        }
    }

    /**
     * 下载apk
     *
     * @param url 请求地址
     */
    private static void downloadApk(final String url) {
        final DownloadTask task = new DownloadTask();
        // The task is registered before its thread starts, so a dismissal that happens at once can
        // still find it and cancel it.
        DownloadRegistry.getInstance().put(url, task);
        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                task.start(url, new DownloadCallback() {
                    @Override
                    public void onFailure() {
                        // dismissed is set by the dismiss listener, so a failure after the user
                        // closed the dialog stays silent.
                        if (!dismissed) {
                            ToastUtils.showShort("\u4e0b\u8f7d\u5931\u8d25");
                        }
                        // Dismissing here also fires the dismiss listener, which marks dismissed
                        // and cancels the registered task.
                        dialog.dismiss();
                    }

                    @Override
                    public void onProgress(float total, float progress) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putFloat("totalsize", total);
                        bundle.putFloat("progress", progress);
                        msg.setData(bundle);
                        // One message is sent per callback; the handler processes them in order on
                        // the main thread.
                        handler.sendMessage(msg); // 每接收到一次数据发送一次消息
                    }

                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 显示更新Dialog
     *
     * @param activity   当前活动
     * @param downLoadUrl 请求地址
     */
    public static void showUpdateDialog(Activity activity, final String downLoadUrl) {
        // A dialog that is still showing means a download is running, so a second request is
        // ignored instead of starting another.
        if (dialog != null && (dialog.isShowing())) {//如果现在正处于有dialog正在下载那么不再显示
            return;
        }
        dismissed = false;// 重置标志位
        // The confirm button id passed here is the same view that is later bound as the progress
        // bar.
        dialog = new CommonDialog(activity, R.layout.dialog_version_update_version, new int[]{R.id.btn_confirm});
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 让布局宽度撑满屏幕
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止下载
                DownloadTask task = DownloadRegistry.getInstance().get(downLoadUrl);
                if (task != null) {
                    dismissed = true;// 设置标志位
                    task.cancel();
                }
            }
        });
        dialog.show();
        //binding 进度条,避免异步返回时为null
        progressBar = dialog.findViewById(R.id.btn_confirm);
        // The download starts only after the bar is bound, so the first progress message already
        // finds it set.
        downloadApk(downLoadUrl);
    }

    /**
     * 无WiFi环境时显示对话框
     */
    private static void showNoWifiDialog(final Activity activity, final String downloadUrl) {
        // This local dialog shadows the static field, so the confirmation dialog never replaces
        // the update dialog tracked for the download.
        final CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_no_wifi, new int[]{R.id.btn_confirm, R.id.btn_cancel});
        // Unlike the update dialog, this one closes on an outside touch, which abandons the update
        // without downloading.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 让布局宽度撑满屏幕
        dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog clickedDialog, View v) {
                switch (v.getId()) {
                    case R.id.btn_confirm:// 如果没有wifi仍然选择更新
                        // The update dialog opens before this one closes. They are separate
                        // objects, so dismissing the confirmation leaves the download running.
                        showUpdateDialog(activity, downloadUrl);
                        dialog.dismiss();
                        break;
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }
}
