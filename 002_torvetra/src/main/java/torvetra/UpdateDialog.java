/*
 * A title-less dialog with one confirm button that closes the dialog and then calls an optional
 * listener.
 */
package torvetra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evmenia.pelnenia.R;

/**
 * Tells that the plugins need an update; confirming starts it.
 */
public class UpdateDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public UpdateDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        findViewById(R.id.update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the listener is called if one is set.
                // Without a listener, the button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
