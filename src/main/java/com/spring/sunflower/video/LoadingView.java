/*
 * Draws a bar centred in the view that widens step by step and starts over every ten steps. It
 * keeps scheduling its own redraws only while the view is visible.
 */
package com.spring.sunflower.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A line that grows from the middle outwards while a page waits for its video. */
public class LoadingView extends View {
    private final Paint paint = new Paint();
    private int timePeriod = 100;
    private int frame;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /** The time between two steps, in ms; starts the line over. */
    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
        // Resetting `frame` makes the new speed start from the narrowest bar.
        frame = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // `half` grows in tenths of half the width. With a width of 200, frame 0 gives half = 10
        // (x from 90 to 110), frame 9 gives 100 (the full width), and frame 10 wraps back to 10.
        float half = getWidth() / 2f * (frame % 10 + 1) / 10f;
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
        // When the view is not visible, no further redraw is posted, so the loop stops until
        // something invalidates the view again.
        if (getVisibility() == VISIBLE) {
            frame++;
            postInvalidateDelayed(timePeriod);
        }
    }
}
