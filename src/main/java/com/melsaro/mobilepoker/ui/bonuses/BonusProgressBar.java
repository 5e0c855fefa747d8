/*
 * Forces the horizontal progress style and a maximum of 100, so a progress value reads directly as
 * a percent.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar showing how far a bonus is unlocked, in percent.
 */
public class BonusProgressBar extends ProgressBar {

    public BonusProgressBar(Context context) {
        this(context, null);
    }

    public BonusProgressBar(Context context, AttributeSet attrs) {
        // The default style attribute makes the bar horizontal even when it is created from code
        // or from a layout without a style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BonusProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }

    public void setPercent(int percent) {
        // ProgressBar clamps values below 0 or above 100 to that range.
        setProgress(percent);
    }
}
