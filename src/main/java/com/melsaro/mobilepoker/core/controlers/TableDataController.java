/*
 * Feeds the table screen's TableDataCallback from several messages about the active table. Table
 * information and table switches share dispatchTableInformation, which sends the full table with
 * the member's data, balance, settings, server HTTP value and customized settings. Info-table and
 * tournament-info messages send narrower updates. Ring summaries are scanned for the active
 * table's entry. No path sends anything unless the table is the active one.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentInfoData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableDataCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;

/**
 * Redraws the active table from its data after table information, a switch of table, a change of
 * its ring summary or its tournament info.
 */
public class TableDataController extends DefaultController<TableDataCallback> {

    private final PokerData pokerData;

    public TableDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableInfo(TableInformationData data) {
        dispatchTableInformation(data.getId());
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchTableInformation(tableId);
    }

    @Override
    protected void handleInfoTable(InfoTableData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        dispatchData(callback -> callback.updateTableInfoData(tableData));
    }

    @Override
    protected void handleRingTables(ArrayList<RingSummariesData> ringSummariesData) {
        // Only the summary of the active table is passed on.
        int activeTableId = pokerData.getActiveTableId();
        for (RingSummariesData ringSummary : ringSummariesData) {
            if (ringSummary.getId() == activeTableId) {
                dispatchData(callback -> callback.onRingSummaryChanged(ringSummary));
                return;
            }
        }
    }

    @Override
    protected void handleTournamentInfo(TournamentInfoData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Feature banners and email templates come from the settings, not from the message.
        dispatchData(callback -> callback.tournamentInfo(tableData, data.getPausePlayTimer(), data.getSeatToGo(),
                pokerData.getSettings().getFeatureBannerList(), pokerData.getSettings().getEmailTemplates()));
    }

    private void dispatchTableInformation(int tableId) {
        // A tableId of -1 means the active table.
        TableData tableData = tableId == -1 ? pokerData.getActiveTable() : pokerData.getTableData(tableId);
        // An unknown id, or -1 while no table is active, sends nothing.
        if (tableData == null) {
            return;
        }
        // Example: tableId 5 while table 7 is active is dropped even though table 5 is known;
        // tableId -1 skips this check because the table was already taken as the active one.
        if (tableId != -1 && tableId != pokerData.getActiveTableId()) {
            return;
        }
        // The balance is in the table's own currency.
        PlayerBalanceData balanceData = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        dispatchData(callback -> callback.tableInformation(tableData, tableData.getMyData(), balanceData,
                pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData()));
    }
}
