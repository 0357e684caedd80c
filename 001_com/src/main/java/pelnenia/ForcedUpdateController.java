/*
 * Shows an update dialog that cannot be dismissed, and whose confirm button doubles as the
 * download progress bar. A confirm click refuses a second download of the same url or a download
 * without a network, asks first on mobile data, and otherwise starts a DownloadTask on a pooled
 * thread, registered in DownloadRegistry. The task's callbacks post to a main-looper handler:
 * message 2 carries total and downloaded sizes for the bar, and message 1 restores the button's
 * label after success or failure. The activity, dialog and bar are static, so only one such dialog
 * is driven at a time.
 */
package pelnenia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evmenia.settings.R;
import com.evmenia.settings.widget.CustomProgressBar;

public class ForcedUpdateController {
    /**
     * Set on each show and read by the handler, so messages update the most recently shown dialog.
     */
    private static Activity activity;
    private static CommonDialog dialog;
    private static CustomProgressBar progressBar;

    /**
     * Bound to the main looper so that callbacks from the download thread change views on the UI
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateProgressView(activity, progressBar, 1, 1000, "确定升级");
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    float totalsize = bundle.getFloat("totalsize");
                    float progress = bundle.getFloat("progress");
                    if (progressBar != null) {
                        // Scales progress to 0..1000, the range type 1 fills completely. For
                        // example, 3 MB of 12 MB gives 250 and the text "3.0MB/12.0MB".
                        updateProgressView(activity, progressBar, 2, (int) (progress / totalsize * 1000), AppUtils.formatMegabytes(progress) + "/" + AppUtils.formatMegabytes(totalsize));
                    } else {
                        // If the bar is missing, this message only looks it up again and shows
                        // nothing; the next progress message draws it.
                        progressBar = dialog.findViewById(R.id.btn_confirm);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Type 1 fills the bar to 1000 with the button background and the given label. Type 2 switches
     * to the progress drawable and sets the given value. Any other type changes nothing.
     */
    public static void updateProgressView(Activity activity, CustomProgressBar customProgressBar, int type, int progress, String text) {
        if (type == 1) {
            customProgressBar.setTextColor(Color.WHITE);
            customProgressBar.setText(text);
            customProgressBar.setProgress(1000);
            customProgressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.purple_btn_bg));
        } else if (type == 2) {
            customProgressBar.setTextColor(Color.WHITE);
            customProgressBar.setText(text);
            customProgressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.rewards_info_download_progressbar));
            customProgressBar.setProgress(progress);
        }
    }

    public static void showForcedUpdateDialog(final Activity activity, final String url) {
        // A second call while the dialog is visible keeps the first dialog and its url.
        if (dialog!=null&&dialog.isShowing()){
            return;
        }
        ForcedUpdateController.activity = activity;
        dialog = new CommonDialog(activity, R.layout.dialog_forced_update_version, new int[]{R.id.btn_confirm});
        // Outside touches do not close it, and with the key listener below the dialog stays open
        // until code dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // swallow the back key so the forced update cannot be skipped
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog clickedDialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_confirm:
                        handleUpdateClick(dialog, activity, url);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
        // The confirm button is the progress bar, so download progress replaces its label.
        progressBar = dialog.findViewById(R.id.btn_confirm);
    }

    private static void handleUpdateClick(Dialog dialog, Activity activity, String url) {
        // Checks run in this order: an active download of the url, then any network, then the
        // network type. Only mobile data asks for confirmation; any other type starts at once.
        if (DownloadRegistry.getInstance().contains(url)) {
            ToastUtils.showShort("正在下载中");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShort("网络异常,请检查网络");
            return;
        }
        if (NetworkUtils.getNetworkType() == ConnectivityManager.TYPE_MOBILE) {
            showNoWifiDialog(dialog, activity, url);
        } else {
            startDownload(url);
        }
    }

    /**
     * Registered before the worker starts, so its removal at the end cannot come first.
     * handleUpdateClick checks this entry to refuse a second download of the same url.
     */
    private static void startDownload(String url) {
        final DownloadTask task = new DownloadTask();
        DownloadRegistry.getInstance().put(url, task);
        // The callbacks touch no views themselves. Every view change goes through handler on the
        // main thread.
        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                task.start(url, new DownloadCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtils.showShort("下载失败");
                        // After a failure, the button shows the confirm label again, so the user
                        // can retry.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onProgress(float totalsize, float progress) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putFloat("totalsize", totalsize);
                        bundle.putFloat("progress", progress);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        });
    }

    private static void showNoWifiDialog(Dialog dialog, Activity activity, final String url) {
        // Confirm starts the download before dismissing this prompt. Cancel only dismisses it and
        // leaves the update dialog open.
        final CommonDialog noWifiDialog = new CommonDialog(activity, R.layout.dialog_no_wifi, new int[]{R.id.btn_confirm, R.id.btn_cancel});
        noWifiDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = noWifiDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noWifiDialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_cancel:
                        noWifiDialog.dismiss();
                        break;
                    case R.id.btn_confirm:
                        startDownload(url);
                        noWifiDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        noWifiDialog.show();
    }
}
