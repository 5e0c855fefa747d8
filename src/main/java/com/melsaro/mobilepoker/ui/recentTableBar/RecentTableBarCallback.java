/*
 * Listener for the recent-tables bar. Each updateRecentBar call carries the full current list, so
 * an implementer can redraw the bar from that list alone.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.core.controlers.Callback;

import java.util.List;

/**
 * Told when the open tables change, and asked to open, leave, close or switch a table. Only the
 * bar update is required; the table actions do nothing unless a screen handles them.
 */
public interface RecentTableBarCallback extends Callback {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    void updateRecentBar(List<RecentTableUIData> recentTables);

    default void openTable() {
    }

    default void showLeaveDialog() {
    }

    default void closeTable() {
    }

    default void switchToTable(int tableId) {
    }
}
