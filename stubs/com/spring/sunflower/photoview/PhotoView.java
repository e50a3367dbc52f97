// A small stand-in written for this project for PhotoView (a zoomable ImageView), which isn't served
// here. Only the members this app uses: it tells a tap on the photo from a tap beside it.
package com.spring.sunflower.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.page.photo.OutsidePhotoTapCallback;
import app.ui.page.photo.PhotoTapCallback;

/** An ImageView whose single taps go to the photo-tap or the outside-tap listener. */
public class PhotoView extends AppCompatImageView {
    private PhotoTapCallback photoTapListener;
    private OutsidePhotoTapCallback outsideTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapCallback listener) {
        this.photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OutsidePhotoTapCallback listener) {
        this.outsideTapListener = listener;
    }

    /** The shown photo's bounds in this view, or null without a photo. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // A drawable without an intrinsic size, such as a plain colour, is measured by this view's
        // size here, while PhotoView maps the intrinsic size as it stands.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth(),
                d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    void tap(float x, float y) {
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        } else if (outsideTapListener != null) {
            outsideTapListener.onOutsidePhotoTap(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
