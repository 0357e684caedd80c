/*
 * Title bar that inflates its layout into itself and fills the title and an optional right-hand
 * text from layout attributes. Every constructor runs initView, which inflates first so the two
 * text views exist before attributes are applied. Views created without attributes keep whatever
 * text and visibility the inflated layout defines.
 */
package com.evmenia.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenia.settings.R;

/**
 * title 栏封装
 */
public class CustomTitleBar extends RelativeLayout {

    private TextView mTv_title;
    private TextView mTv_right;

    public CustomTitleBar(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr){
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        mTv_title = findViewById(R.id.tv_back);
        mTv_right = findViewById(R.id.tv_right);

        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
            if (typedArray != null){
                mTv_title.setText(typedArray.getString(R.styleable.CustomTitleBar_title_text));
                // The right text is shown only when title_text_right_visible is true; otherwise it
                // is GONE, takes no space, and its text attribute is not read.
                if (typedArray.getBoolean(R.styleable.CustomTitleBar_title_text_right_visible, false)){
                    mTv_right.setVisibility(View.VISIBLE);
                    mTv_right.setText(typedArray.getString(R.styleable.CustomTitleBar_title_text_right));
                }
                else {
                    mTv_right.setVisibility(GONE);
                }

                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
