/*
 * Shrinks children 0.2 per child of offset, down to 0.6.
 */
package com.mig35.carousellayoutmanager;

import android.view.View;

/**
 * Stand-in for the carousel library's zoom listener, which no package registry serves: the centred
 * child is shown at full size and the others shrink with their distance from the centre.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    private static final float MIN_SCALE = 0.6f;
    private static final float SHRINK_PER_CHILD = 0.2f;

    @Override
    public void onLayoutChild(View child, float offsetFromCenter, boolean horizontal) {
        float scale = Math.max(MIN_SCALE, 1f - SHRINK_PER_CHILD * Math.abs(offsetFromCenter));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
