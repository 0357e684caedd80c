/*
 * ImageView that loops a GIF resource through ImageDecoder on API 28 and newer, and otherwise
 * falls back to an ordinary image resource.
 */
package com.evmenia.settings.widget;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays a GIF resource in a loop (from API 28; before that it shows the first frame).
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        // ImageDecoder exists only from P onward; older devices go straight to setImageResource,
        // which shows a still image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
                setImageDrawable(gif);
                // For an animated source the decoded drawable is Animatable and plays only after
                // start is called; a single-frame source is shown as it is.
                if (gif instanceof Animatable) {
                    ((Animatable) gif).start();
                }
                return;
            } catch (IOException ignored) {
            }
        }
        // Reached on older APIs and also after an IOException from the decoder.
        setImageResource(resId);
    }
}
