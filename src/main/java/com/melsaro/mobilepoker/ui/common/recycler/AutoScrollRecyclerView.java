/*
 * Turns a RecyclerView into a carousel driven by a main-thread Handler. playCarousel sets a
 * LinearLayoutManager for the chosen direction, attaches a PagerSnapHelper once and posts the
 * scroll runnable. The runnable scrolls to the row after the first visible one and reposts itself,
 * so it keeps ticking until stopScrollTimer removes it. Detaching from the window stops the timer
 * too.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that plays its rows as a carousel: once started, it moves on by one row every
 * few seconds until the timer is stopped. Its rows lie side by side unless its layout file says
 * otherwise.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /**
     * 4000 ms, so a move every four seconds.
     */
    private static final long SCROLL_INTERVAL_MILLIS = 4000;

    public enum SlideSide {
        HORIZONTAL(RecyclerView.HORIZONTAL),
        VERTICAL(RecyclerView.VERTICAL);

        private final int orientation;

        SlideSide(int orientation) {
            this.orientation = orientation;
        }

        public int getOrientation() {
            return orientation;
        }
    }

    /**
     * Runs on the main looper, so the runnable can touch the view from any caller.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && getAdapter() != null) {
                // Example: with 5 rows and row 4 first visible, next is 5, which is not below 5,
                // so the carousel rests on the last row and does not wrap.
                int next = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
                if (next < getAdapter().getItemCount()) {
                    smoothScrollToPosition(next);
                }
            }
            // Reposts even when nothing scrolled, so the timer keeps running at the last row or
            // without an adapter.
            handler.postDelayed(this, SCROLL_INTERVAL_MILLIS);
        }
    };
    /**
     * PagerSnapHelper throws if attached to a RecyclerView that already has a fling listener, so
     * this flag keeps it to one attach.
     */
    private boolean snapAttached;

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Without a layout manager from the layout file, the rows lie side by side.
     */
    private void init() {
        // A layoutManager attribute in the layout file is applied by the super constructor, so
        // that one is kept.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    /**
     * Lays the rows out along the side and starts the timer, replacing a running one.
     */
    public void playCarousel(SlideSide slideSide) {
        // The layout manager is replaced only when it is not linear or faces the other way, so a
        // matching one keeps its scroll position.
        if (!(getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) getLayoutManager()).getOrientation() != slideSide.getOrientation()) {
            setLayoutManager(new LinearLayoutManager(getContext(), slideSide.getOrientation(), false));
        }
        if (!snapAttached) {
            new PagerSnapHelper().attachToRecyclerView(this);
            snapAttached = true;
        }
        // Removes a pending run first, so repeated calls never leave two runnables ticking at
        // once.
        stopScrollTimer();
        handler.postDelayed(scrollRunnable, SCROLL_INTERVAL_MILLIS);
    }

    public void stopScrollTimer() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer on detach so the handler no longer posts scrolls to a view that is off
        // screen.
        stopScrollTimer();
        super.onDetachedFromWindow();
    }
}
