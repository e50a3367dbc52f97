/*
 * Holds dot dimensions for an emoji page indicator and converts its dp defaults to pixels when the
 * view is inflated from a layout.
 */
package com.spring.sunflower.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.lib.display.metrics.density.convert.DensityUtils;

public class EmojiIndicatorView extends LinearLayout {

    public Context context;
    public int selectedDot;
    public int dotSize = 6;
    public int dotSpacing = 15;
    public int unselectedDot;

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // Field initializers have already run at this point, so these conversions use the default
        // values of 6 and 15 dp.
        this.selectedDot = DensityUtils.dp2px(context, dotSize);
        this.unselectedDot = DensityUtils.dp2px(context, dotSpacing);
    }
}
