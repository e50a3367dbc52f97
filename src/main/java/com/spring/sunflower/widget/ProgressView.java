/*
 * A horizontal bar whose filled width is proportional to the recorded seconds, capped at
 * `MAX_SECONDS`.
 */
package com.spring.sunflower.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar that fills with the seconds recorded, up to MAX_SECONDS. */
public class ProgressView extends View {
    public static final int MAX_SECONDS = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5A7E);
    }

    public void setProgress(int seconds) {
        // The cap keeps the bar from ever drawing past the view's width.
        progress = Math.min(seconds, MAX_SECONDS);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill runs from x = 0 to a share of the width. With a width of 300 and 30 seconds, it
        // fills to x = 150.
        canvas.drawRect(0, 0, getWidth() * progress / (float) MAX_SECONDS, getHeight(), paint);
    }
}
