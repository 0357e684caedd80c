/*
 * Adds a fixed gap, in pixels, above every RecyclerView item.
 */
package com.evmenia.settings.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    private static final String TAG = "SpaceItemDecoration";

    public SpaceItemDecoration(int space){
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This also applies to the first item; the other sides stay as super left them, which is
        // zero.
        outRect.top = mSpace;
    }
}
