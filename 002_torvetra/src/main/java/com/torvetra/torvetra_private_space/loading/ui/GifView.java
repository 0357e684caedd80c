/*
 * Decodes a GIF resource into a Movie and redraws without pause, choosing each frame from the
 * wall-clock time since the first draw.
 */
package com.torvetra.torvetra_private_space.loading.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF resource.
 */
public class GifView extends View {

    private Movie movie;
    private long start;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero means not yet started, so the next onDraw restarts the animation from its
        // beginning.
        start = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (start == 0) {
            start = now;
        }
        int duration = movie.duration();
        // Frame time loops over the duration: 3,000 ms after start, a 1,200 ms movie shows 600 ms.
        // A zero duration stays at time 0 instead of taking a modulo by zero.
        movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        invalidate();
    }
}
