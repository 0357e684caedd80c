/*
 * Untitled dialog over a given layout. Clicks on the listed view ids go to one listener, which
 * also receives the dialog so it can dismiss it.
 */
package pelnenia;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog over one layout whose views with the given ids report clicks to the listener.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface ButtonClickListener {
        void onButtonClick(CommonDialog dialog, View view);
    }

    private ButtonClickListener listener;

    public CommonDialog(Context context, int layoutId, int[] clickIds) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        for (int id : clickIds) {
            // Each id must name a view in the layout; for any other id, findViewById returns null
            // here.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before a listener is set are ignored; the listener tells the buttons
        // apart by view.getId().
        if (listener != null) {
            listener.onButtonClick(this, view);
        }
    }
}
