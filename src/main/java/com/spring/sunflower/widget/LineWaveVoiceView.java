/*
 * Draws nine vertical lines. While `running`, their heights follow a sine wave that moves on every
 * 80 ms; when stopped, they are drawn flat.
 */
package com.spring.sunflower.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of vertical lines that rise and fall while a voice plays (startRecord to stopRecord). */
public class LineWaveVoiceView extends View {
    private static final int LINES = 9;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int frame;

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5A7E);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void startRecord() {
        running = true;
        invalidate();
    }

    public void stopRecord() {
        running = false;
        // Resetting the frame means the next `startRecord` begins the wave from the same shape.
        frame = 0;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into ten equal gaps, so the lines at `step * 1` to `step * 9` are
        // evenly spaced with one gap left at each edge.
        float step = getWidth() / (float) (LINES + 1);
        float mid = getHeight() / 2f;
        for (int i = 1; i <= LINES; i++) {
            float h = running ? mid * (0.2f + 0.8f * Math.abs((float) Math.sin((frame + i) * 0.6))) : mid * 0.2f;
            canvas.drawLine(step * i, mid - h, step * i, mid + h, paint);
        }
        if (running) {
            frame++;
            postInvalidateDelayed(80);
        }
    }
}
