/*
 * Shows or hides a note on a full ring table for a player without a seat, and joins the waiting
 * list on tap. initView must run before any update, because show writes to the text view that
 * initView finds. updateWaitList decides from the table data and remembers the table id.
 * onRingSummaryChanged refreshes the counts for that id only. The visible flag survives recreation
 * through the saved instance state.
 */
package com.melsaro.mobilepoker.ui.table.waitlist;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinWaitingListRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The wait list note of a full ring table: a player who watches the table without a seat sees
 * that every seat is taken and how many players sit; a tap on the note puts him on the table's
 * waiting list. The service switches the screen to the table when the player gets a seat from it.
 */
public class WaitListUITableController extends StockUIController {

    private static final String WAIT_LIST_VISIBLE = "wait_list_visible";

    private PokerTextView waitListTextView;
    /**
     * Holds the last result of show; it is saved and restored across recreation and read by
     * onRingSummaryChanged.
     */
    private boolean visible;
    /**
     * Set by updateWaitList. Both the tap and onRingSummaryChanged use it, so before the first
     * table update they refer to table 0.
     */
    private int tableId;

    public WaitListUITableController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public WaitListUITableController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(WAIT_LIST_VISIBLE, visible);
    }

    /**
     * The note comes back as it was until the next table update; null (first creation) keeps it
     * hidden.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean(WAIT_LIST_VISIBLE, false);
            // Restore may run before initView; in that case initView applies the flag once it
            // finds the view.
            if (waitListTextView != null) {
                waitListTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void initView() {
        waitListTextView = rootView.findViewById(R.id.waitListTextView);
        waitListTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        waitListTextView.setOnClickListener(v -> {
            uiMessageSender.sendMessage(JoinWaitingListRequest.create(tableId));
            // The note text changes at once, before any reply from the server. The next show while
            // the table is full rewrites it with the counts.
            waitListTextView.setText(R.string.wait_list_joined);
        });
    }

    public void updateData(TableData tableData, String username) {
        updateWaitList(tableData);
    }

    public void updateWaitList(TableData tableData) {
        tableId = tableData.getTableSummariesData().getId();
        if (tableData.getTableSummariesData() instanceof RingSummariesData) {
            // Watching means the player has no data of his own at this table, that is, no seat.
            show((RingSummariesData) tableData.getTableSummariesData(), tableData.getMyData() == null);
        } else {
            // A summary that is not a ring summary, such as a tournament, always hides the note.
            show(null, false);
        }
    }

    /**
     * The lobby's summary of the table changed; only this table's counts.
     */
    public void onRingSummaryChanged(RingSummariesData ringSummariesData) {
        if (ringSummariesData.getId() == tableId) {
            // Only a note that is already showing can stay shown. A hidden note gives watching
            // false, so it stays hidden until the next updateWaitList.
            show(ringSummariesData, visible || waitListTextView.getVisibility() == View.VISIBLE);
        }
    }

    private void show(RingSummariesData summaries, boolean watching) {
        // Full means at least as many players as seats, for example 6 of 6 or 7 of 6. A maximum of
        // 0 or less never counts as full, and null summaries always hide the note.
        visible = watching && summaries != null && summaries.getMaxPlayers() > 0
                && summaries.getPlayerCount() >= summaries.getMaxPlayers();
        if (visible) {
            waitListTextView.setText(context.getString(R.string.wait_list_table_full, summaries.getPlayerCount(),
                    summaries.getMaxPlayers()));
        }
        waitListTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
