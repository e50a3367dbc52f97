/*
 * Draws a rounded track and a circular thumb whose position follows `progress`. A tap only asks
 * for the opposite state through the listener; the state changes when `setChecked` or
 * `setDelayChecked` is called.
 */
package com.spring.sunflower.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.toggle.ToggleAnimationListener;

/**
 * A switch: a track with a thumb that slides to the right when checked (progress 0 to 1). A tap
 * tells the listener the state asked for; the listener sets it with setChecked.
 */
public class ToggleView extends View {
    public float progress;
    private boolean checked;
    private OnToggleClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnToggleClickListener {
        void onToggleChanged(boolean checked);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                // `checked` is not changed here; the listener has to call `setChecked` for the
                // switch to move.
                listener.onToggleChanged(!checked);
            }
        });
    }

    public void setOnToggleClickListener(OnToggleClickListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state at once, without the slide. */
    public void setDelayChecked(boolean checked) {
        this.checked = checked;
        progress = checked ? 1f : 0f;
        invalidate();
    }

    /** Sets the state, sliding the thumb there. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The animation runs from the current `progress` rather than from 0 or 1, so reversing in
        // the middle of a slide continues from where the thumb is. `ToggleAnimationListener`
        // receives each animated value.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f).setDuration(200);
        animator.addUpdateListener(new ToggleAnimationListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track colour switches at the halfway point of the slide.
        paint.setColor(progress > 0.5f ? 0xFFFF5A7E : 0xFFBDBDBD);
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb's centre moves from h/2 to width − h/2, and its radius leaves a 2 px margin.
        // With a width of 100, a height of 40 and progress 0.5, the centre is at 20 + 0.5 × 60 =
        // 50.
        canvas.drawCircle(h / 2 + progress * (getWidth() - h), h / 2, h / 2 - 2, paint);
    }
}
