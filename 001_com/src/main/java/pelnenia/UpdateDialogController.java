/*
 * Same download flow as the forced-update dialog, but this dialog has a cancel button and no
 * back-key block. Any dismissal cancels the running task registered for the url. The static
 * downloadCancelled flag links the UI thread to the download callbacks: it is set when the user
 * cancels, and the failure callback reads it to skip the failure toast. The activity, dialog and
 * bar are static, so only the latest shown dialog receives progress.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evmenia.settings.R;
import com.evmenia.settings.widget.CustomProgressBar;

public class UpdateDialogController {

    /**
     * Reset on each show and set when the cancel button or a dismissal cancels a registered task.
     */
    private static boolean downloadCancelled = false;

    private static Activity activity;
    private static CommonDialog dialog;
    private static CustomProgressBar progressBar;

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Restores the confirm label and fills the bar after success, failure or
                    // cancellation.
                    updateProgressView(activity, progressBar, 1, 1000, "立即更新");
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    float totalsize = bundle.getFloat("totalsize");
                    float progress = bundle.getFloat("progress");
                    if (progressBar != null) {
                        // Scales to 0..1000, e.g. 6 MB of 24 MB gives 250 and "6.0MB/24.0MB".
                        updateProgressView(activity, progressBar, 2, (int) (progress / totalsize * 1000), AppUtils.formatMegabytes(progress) + "/" + AppUtils.formatMegabytes(totalsize));
                    } else {
                        progressBar = dialog.findViewById(R.id.btn_confirm);
                    }
                    break;
                default:
                    break;
            }
        }
    };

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

    public static void showUpdateDialog(final Activity activity, final String url) {
        if (dialog!=null&&dialog.isShowing()){
            return;
        }
        UpdateDialogController.activity = activity;
        // Resetting here keeps a cancellation from an earlier dialog from hiding failure toasts
        // for a new download.
        downloadCancelled = false;
        dialog = new CommonDialog(activity, R.layout.dialog_common_update_version, new int[]{R.id.btn_confirm, R.id.btn_cancel});
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog clickedDialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_cancel:
                        DownloadTask task = DownloadRegistry.getInstance().get(url);
                        if (task != null) {
                            // The flag is set before cancel, so a failure callback caused by the
                            // cancel shows no toast.
                            downloadCancelled = true;
                            task.cancel();
                        }
                        // dismiss also fires the dismiss listener, which looks the task up again
                        // and cancels it a second time if it is still registered.
                        dialog.dismiss();
                        break;
                    case R.id.btn_confirm:
                        handleUpdateClick(dialog, activity, url);
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs on every dismissal, including the back key, because the dialog stays cancelable.
        // Closing the dialog in any way stops the download.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DownloadTask task = DownloadRegistry.getInstance().get(url);
                if (task != null) {
                    downloadCancelled = true;
                    task.cancel();
                }
            }
        });
        dialog.show();
        progressBar = dialog.findViewById(R.id.btn_confirm);
    }

    private static void handleUpdateClick(Dialog dialog, Activity activity, String url) {
        // Refuses a url whose task is still registered, then requires a network, then asks only on
        // mobile data.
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
        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                task.start(url, new DownloadCallback() {
                    @Override
                    public void onFailure() {
                        // A user cancellation also ends in onFailure here, so only real failures
                        // show the toast, while the button is reset in both cases.
                        if (!downloadCancelled) {
                            ToastUtils.showShort("下载失败");
                        }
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
        // Confirm starts the download before dismissing this prompt. Cancel leaves the update
        // dialog open with no download started.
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
