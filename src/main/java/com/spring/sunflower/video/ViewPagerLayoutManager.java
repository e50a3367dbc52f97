/*
 * A `LinearLayoutManager` with a `PagerSnapHelper` attached, so each scroll settles on one whole
 * item. It reports three events to `mOnViewPagerListener`: the first page attaching, a page being
 * released as it detaches (with the direction of the last scroll), and the settled page once
 * scrolling stops.
 */
package com.spring.sunflower.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.page.listener.OnPageChangeListener;

/** A list that snaps one page at a time and tells mOnViewPagerListener of its pages. */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public OnPageChangeListener mOnViewPagerListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * The `dy` of the most recent vertical scroll. Only `scrollVerticallyBy` sets it, so with
     * horizontal orientation it stays 0.
     */
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // A child count of 1 means this is the only child laid out, which happens for the
                // first page, so playback starts there.
                if (mOnViewPagerListener != null && getChildCount() == 1) {
                    mOnViewPagerListener.onPlayStarted();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (mOnViewPagerListener != null) {
                    // A `drift` of 0 or more counts as moving forward, for example a swipe to the
                    // next item, which gives `dy > 0`.
                    mOnViewPagerListener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            // The snap helper picks the view the list settled on. A null result, as with an empty
            // list, reports nothing.
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // The second argument is true only for the last item, so the listener can tell
                // when the end of the list has been reached.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
