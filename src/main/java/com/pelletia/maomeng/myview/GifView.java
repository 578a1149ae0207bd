/*
 * Plays an animated image in a loop. setMovieResource decodes a resource into a Movie and resets
 * the start time, onMeasure sizes the view to the movie's frame when one is loaded, and onDraw
 * picks the frame from the uptime elapsed since the first draw. While the view is visible, each
 * draw asks for the next one, so the animation keeps running.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF from a raw/drawable resource (setMovieResource) in a loop while visible.
 */
public class GifView extends View {
    private Movie movie;
    private long start;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero means "not started yet", so the next onDraw takes its own time as frame zero and a
        // newly set movie starts from its beginning.
        start = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no movie, or one of zero width, the usual View measuring applies.
        if (movie != null && movie.width() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The clock starts on the first draw, not when the resource is set.
        if (start == 0) {
            start = now;
        }
        // A zero duration falls back to 1000 ms so the modulo never divides by zero. For example,
        // 2500 ms after the start with a 1000 ms duration, the movie is set to 500 ms.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - start) % duration));
        movie.draw(canvas, 0, 0);
        // Once the view is hidden, invalidation stops and the loop pauses until something redraws
        // it.
        if (getVisibility() == VISIBLE) {
            invalidate();
        }
    }
}
