/*
 * Keeps the recent-tables bar in step with table openings, switches and local leaves, and drives
 * the table screen from the same events. Each handler first refreshes the bar from pokerData's
 * recent tables list. It then decides whether the table screen should open, close or switch.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;

import java.util.List;

/**
 * Keeps the recent-tables bar up to date, and opens or closes the table screen when a table is
 * opened or left.
 */
public class RecentTableBarController extends DefaultController<RecentTableBarCallback> {

    private final PokerData pokerData;

    public RecentTableBarController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    public void handleTableOpened(int tableId) {
        dispatchRecentTables();
        dispatchData(RecentTableBarCallback::openTable);
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchRecentTables();
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        // When the leave must be confirmed, only the dialog is shown: the bar is not refreshed and
        // the table screen is left as it is.
        if (data.isAskFirst()) {
            dispatchData(RecentTableBarCallback::showLeaveDialog);
            return;
        }
        dispatchRecentTables();
        // With no table left open, the table screen closes; else it shows another open table.
        if (pokerData.getTables().isEmpty()) {
            dispatchData(RecentTableBarCallback::closeTable);
        } else if (pokerData.getActiveTable() == null) {
            int next = pokerData.getTables().get(0).getTableInformation().getId();
            dispatchData(callback -> callback.switchToTable(next));
        }
    }

    private void dispatchRecentTables() {
        List<RecentTableUIData> recentTables = pokerData.getRecentTablesList();
        dispatchData(callback -> callback.updateRecentBar(recentTables));
    }
}
