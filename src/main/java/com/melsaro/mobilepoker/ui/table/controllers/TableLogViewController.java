/*
 * Shows the table's log events in a RecyclerView with a linear layout. It scrolls to the newest
 * entry when the user is already at the bottom, and shows a scroll-to-bottom button once the user
 * is far enough from the end. The item factory, binder and adapter are built in an instance
 * initializer, so they exist under either constructor. initView must run before addLogEvent or
 * restoreLogEvents, because both use the recycler view it binds.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.chat.TableHistoryItemFactory;
import com.melsaro.mobilepoker.ui.table.data.LogEvent;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class TableLogViewController extends StockUIController {

    /**
     * The button shows when the last visible position is below itemCount minus 5. With 20 items,
     * position 14 shows it (14 < 15) and position 15 hides it.
     */
    private static final int SCROLL_TO_BOTTOM_THRESHOLD = 5;

    private RecyclerView tableHistoryRecyclerView;

    private ImageView scrollToBottomImageView;

    private final ItemHolderFactory itemHolderFactory;
    private final RecyclerViewBinder<LogEvent> viewBinder;
    private final RecyclerAdapter<LogEvent> recyclerAdapter;

    {
        // The instance initializer runs before the body of both constructors.
        itemHolderFactory = new TableHistoryItemFactory();
        // sets logs
        viewBinder = new RecyclerViewBinder<>((holderData, item, position) -> {
            TableHistoryItemFactory.ItemViewHolder holder = (TableHistoryItemFactory.ItemViewHolder) holderData;

            // Each row's text comes from the event's getTextRepresentation, using the context of
            // the holder's view.
            holder.textView.setText(item.getTextRepresentation(holder.textView.getContext()));
        });
        recyclerAdapter = new RecyclerAdapter<>(itemHolderFactory, viewBinder);
    }

    public TableLogViewController(StockActivity activity) {
        super(activity);
    }

    public TableLogViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    /**
     * Initializes view of the table logs.
     */
    public void initView() {
        tableHistoryRecyclerView = rootView.findViewById(R.id.tableHistoryRecyclerView);
        scrollToBottomImageView = rootView.findViewById(R.id.scrollToBottomImageView);

        tableHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tableHistoryRecyclerView.setAdapter(recyclerAdapter);
        tableHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                displayScrollButton(recyclerView);
            }
        });

        // The button scrolls smoothly to the last index, itemCount minus 1.
        scrollToBottomImageView.setOnClickListener(v ->
                tableHistoryRecyclerView.smoothScrollToPosition(recyclerAdapter.getItemCount() - 1)
        );
    }

    private void displayScrollButton(@NonNull RecyclerView recyclerView) {
        // When there is no adapter or linear layout manager the check is skipped and the button
        // keeps its current visibility.
        if (recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int lastVisiblePostion =
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisiblePostion < recyclerView.getAdapter().getItemCount() - SCROLL_TO_BOTTOM_THRESHOLD) {
                AndroidUtil.showView(scrollToBottomImageView);
            } else {
                AndroidUtil.hideView(scrollToBottomImageView);
            }
        }
    }

    /**
     * Adds log event to the table history.
     *
     * @param logEvent Log event.
     */
    public void addLogEvent(LogEvent logEvent) {
        recyclerAdapter.addItem(logEvent);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) tableHistoryRecyclerView.getLayoutManager();

        // After the add, itemCount minus 2 is the previous last item. Auto-scroll happens only if
        // that item was visible: with 10 items after the add, a last visible position of 8
        // scrolls.
        if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() >= recyclerAdapter.getItemCount() - 2 && recyclerAdapter.getItemCount() > 0) {
            tableHistoryRecyclerView.smoothScrollToPosition(recyclerAdapter.getItemCount() - 1);
        }
        // The button state is checked again because the item count just grew.
        displayScrollButton(tableHistoryRecyclerView);
    }

    /**
     * Restores table log events.
     *
     * @param logEvents Log events.
     */
    public void restoreLogEvents(List<LogEvent> logEvents) {
        // Replaces the whole list with the restored events.
        recyclerAdapter.updateList(logEvents);

        // An empty list skips the scroll, which would otherwise target position -1.
        if (!logEvents.isEmpty()) {
            // Jumps to the last item without animation.
            tableHistoryRecyclerView.scrollToPosition(recyclerAdapter.getItemCount() - 1);
        }
    }

}
