/*
 * Wraps a spinner Dialog that outside touches cannot close. Cancelling it, for example with back,
 * notifies the CancelListener. After a dismiss the dialog, inflater and context are released, so
 * showDialog does nothing on that instance again.
 */
package pelnenia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.evmenia.settings.R;

/**
 * 加载数据弹框
 */
public class  LoadingDialog {
    private LayoutInflater inflater;
    private Dialog dialog;
    private Context context;
    private CancelListener callback;
    private static LoadingDialog instance;

    public LoadingDialog(Context context, CancelListener callback) {
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        setupDialog();
    }

    /**
     * 初始化Dialog
     */
    public void setupDialog(){
        if (dialog==null) {
            dialog = new Dialog(context, R.style.Dialog_bocop);
            dialog.setCanceledOnTouchOutside(false);
            View view = inflater.inflate(R.layout.dialog_spinkit_layou, null); //获取布局
            dialog.setContentView(view);// 转载布局
        }
        // The cancel listener is attached on every call, even when the dialog already exists.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback!=null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 销毁弹框
     */
    public void dismissDialog() {
        // Only a showing dialog is released. Dismissing one that was never shown keeps it, so it
        // can still be shown later.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog=null;
            inflater=null;
            context=null;
        }
    }

    /**
     * 显示弹框
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing() && context!=null) {
            dialog.show();
        }
    }

}
