/*
 * Recomputes the local player's status on the active table after status, leave, table-info,
 * table-switch and local leave events, and sends it to SitoutCallback. Every handler reduces its
 * message to a table id and calls dispatchStatus, which decides whether anything is sent.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class SitoutController extends DefaultController<SitoutCallback> {

    private final PokerData pokerData;

    public SitoutController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData playerStatusData) {
        dispatchStatus(playerStatusData.getIdTable());
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData playerLeaveData) {
        dispatchStatus(playerLeaveData.getIdTable());
    }

    @Override
    protected void handleTableInfo(TableInformationData tableInformationData) {
        dispatchStatus(tableInformationData.getId());
    }

    @Override
    protected void handleInfoTable(InfoTableData infoTableData) {
        dispatchStatus(infoTableData.getTableId());
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchStatus(tableId);
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData localLeaveTableData) {
        dispatchStatus(localLeaveTableData.getTableId());
    }

    private void dispatchStatus(int tableId) {
        TableData data;
        // A table id of -1 is treated as the active table, so the active table is fetched directly
        // instead of being looked up by id.
        if (tableId == -1) {
            data = pokerData.getActiveTable();
        } else {
            data = pokerData.getTableData(tableId);
        }

        if (data == null) {
            return;
        }

        // For example, with table 9 active, an id of -1 or 9 dispatches, while id 4 is found but
        // skipped because it is not the active table.
        if (tableId == -1 || tableId == pokerData.getActiveTableId()) {
            // The player is the entry at that table whose id equals the member profile's id.
            PlayerData player = data.getPlayer(pokerData.getMemberProfile().getId());
            // This copy exists because data is assigned in two branches and so is not effectively
            // final, which capturing it in a lambda requires.
            TableData tableData = data;
            dispatchData(callback -> callback.onPlayerStatusChanged(tableData, player));
        }
    }
}
