/*
 * Shows a loading message and progress bar in an empty-list placeholder, then after 3000 ms
 * replaces them with the no-data message. setUpLoadingView stores the holder and the text ids and
 * starts the timer. stopLoadTimer cancels the pending switch and shows the no-data state at once.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Handler;
import android.view.View;

import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

public abstract class LoadingViewController<T> extends StockViewController<T> {
    private static final long HIDE_PROGRESS_BAR_MILLIS = 3000;
    private final Handler mainHandler = new Handler();

    private EmptyItemViewHolder emptyItemViewHolder;
    private Runnable emptyViewRunnable;
    private EmptyRecyclerData emptyRecyclerData;

    public LoadingViewController(StockActivity activity) {
        super(activity);
    }

    public LoadingViewController(StockActivity activity, StockFragment stockFragment, View rootView) {
        super(activity, stockFragment, rootView);
    }

    /**
     * Does nothing until setUpLoadingView has run. A loadingItemsId of 0 skips the loading state
     * and shows the no-data state directly. The timer starts only while the bar is GONE, so a
     * second call during loading neither restarts the 3000 ms nor posts a second switch.
     */
    public void startLoadTimer() {
        if (emptyItemViewHolder != null) {
            if (emptyRecyclerData.loadingItemsId == 0) {
                stopLoadTimer();
                return;
            }
            if (emptyItemViewHolder.progressBar.getVisibility() == View.GONE) {
                emptyItemViewHolder.title.setText(emptyRecyclerData.loadingItemsId);
                emptyItemViewHolder.progressBar.setVisibility(View.VISIBLE);
                emptyViewRunnable = () -> {
                    emptyItemViewHolder.title.setText(emptyRecyclerData.noDataId);
                    emptyItemViewHolder.progressBar.setVisibility(View.GONE);
                };
                mainHandler.postDelayed(emptyViewRunnable, HIDE_PROGRESS_BAR_MILLIS);
            }
        }
    }

    /**
     * Can be called before setup, because each step is skipped while its field is null.
     */
    public void stopLoadTimer() {
        if (emptyViewRunnable != null) {
            mainHandler.removeCallbacks(emptyViewRunnable);
        }
        if (emptyItemViewHolder != null) {
            emptyItemViewHolder.title.setText(emptyRecyclerData.noDataId);
            emptyItemViewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    protected void setUpLoadingView(EmptyItemViewHolder emptyItemViewHolder, EmptyRecyclerData emptyRecyclerData) {
        this.emptyItemViewHolder = emptyItemViewHolder;
        this.emptyRecyclerData = emptyRecyclerData;
        startLoadTimer();
    }
}
