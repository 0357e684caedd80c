/*
 * A dialog that inflates a layout chosen by the caller and sits full-width at the bottom of the
 * screen. Every way of closing it goes through dismiss, which then notifies the one optional
 * DismissListener.
 */
package com.evmenia.pelnenia.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evmenia.pelnenia.R;

public class PayDialog  extends Dialog implements View.OnClickListener{
    private int layoutRes;
    private DismissListener dismissListener;
    public PayDialog(Context context, int layoutRes) {
        super(context, R.style.dialog);
        this.layoutRes = layoutRes;
    }
    @Override
    protected void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);
        setContentView(layoutRes);
        Window window = getWindow();
        // Gravity and size are set after setContentView, so the window spans the screen width but
        // grows only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The listener runs after the dialog has closed, so a touch outside, back or onClick all reach
     * it. It fires on every dismiss call, including repeated ones.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(dismissListener!=null){
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    public interface DismissListener{
        void onDismiss();
    }
}
