/*
 * ProgressBar that paints one line of text centered over its bar. The text and its size come from
 * layout attributes, falling back to an empty string and 14sp, and the setters later change the
 * string or the shared Paint. Each draw paints the bar first, then measures the text and draws it
 * on top.
 */
package com.evmenia.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.evmenia.settings.R;

import pelnenia.DisplayUtils;

public class CustomProgressBar extends ProgressBar {
    private String text = "";
    private int textSize = DisplayUtils.spToPx(14);
    private Paint mPaint;
    Rect mRect;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText(context, attrs, defStyleAttr);
    }

    private void initText(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
        textSize = typedArray.getDimensionPixelSize(R.styleable.CustomProgressBar_progress_size, textSize);
        String attrText = typedArray.getString(R.styleable.CustomProgressBar_progress_text);
        // keep the empty default when the text attribute is not set
        text = attrText != null ? attrText : "";
        typedArray.recycle();
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.getTextBounds(text, 0, text.length(), mRect);
        // Centering uses the measured bounds. With width 200 and bounds 0..60, centerX is 30, so x
        // is 70. With height 100 and bounds -20..4 around the baseline, centerY is -8, so the
        // baseline y is 58 and the glyphs sit at 38..62.
        int x = getWidth()/2 - mRect.centerX();
        int y = getHeight()/2 - mRect.centerY();
        canvas.drawText(text, x, y, mPaint);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * This takes sp and converts it to pixels; it does not invalidate, so the new size appears on
     * the next redraw.
     */
    public void setTextSize(int units) {
        mPaint.setTextSize(DisplayUtils.spToPx(units));
    }
}
