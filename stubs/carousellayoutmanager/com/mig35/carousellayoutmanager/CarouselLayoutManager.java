/*
 * Lays children out in a line and, after each layout or scroll, hides those far from the centre
 * and reports each one's offset to the listener.
 */
package com.mig35.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the carousel layout manager library, which no package registry serves: a linear
 * layout manager that, after each layout and scroll, tells its {@link PostLayoutListener} how far
 * each child stands from the centre of the list, so that the listener can shape the carousel.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = Integer.MAX_VALUE;

    /**
     * circleLayout is ignored, so the list never loops, unlike the library, where a circle layout
     * wraps the items round endlessly.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /**
     * Shows at most this many items round the centre; the others are hidden.
     */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyPostLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyPostLayout();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyPostLayout();
        return scrolled;
    }

    private void applyPostLayout() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childSize = horizontal ? child.getWidth() : child.getHeight();
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float offset = childSize == 0 ? 0 : (childCenter - center) / childSize;
            child.setVisibility(Math.abs(offset) > maxVisibleItems / 2f ? View.INVISIBLE : View.VISIBLE);
            if (postLayoutListener != null) {
                postLayoutListener.onLayoutChild(child, offset, horizontal);
            }
        }
    }

    /**
     * Shapes a child after layout; {@code offsetFromCenter} is in child sizes, 0 for the centred child.
     */
    public interface PostLayoutListener {
        void onLayoutChild(View child, float offsetFromCenter, boolean horizontal);
    }
}
