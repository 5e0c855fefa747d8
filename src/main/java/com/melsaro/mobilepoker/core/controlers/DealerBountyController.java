/*
 * Turns bounty ring messages into callbacks for the table the member is looking at. It resolves
 * the table and the player's name from PokerData before dispatching, so callbacks get
 * ready-to-show data.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the dealer bounty events of the active table, with the name of the player concerned.
 */
public class DealerBountyController extends DefaultController<DealerBountyCallback> {

    /**
     * Source of the known tables, their players and the active table id.
     */
    private final PokerData pokerData;

    public DealerBountyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleBountyAwarded(BountyRingData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        // Example: with table 7 active, an award for known table 9 returns here, and so does one
        // for table 7 if PokerData has no data for it.
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The name is looked up only after both checks pass.
        String playerName = getPlayerName(tableData, data.getPlayerId());
        dispatchData(callback -> callback.bountyAwarded(tableData, data, playerName));
    }

    @Override
    protected void handleBountyCollected(BountyRingData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        String playerName = getPlayerName(tableData, data.getPlayerId());
        dispatchData(callback -> callback.bountyCollected(tableData, data, playerName));
    }

    private String getPlayerName(TableData tableData, int playerId) {
        PlayerData playerData = tableData.getPlayer(playerId);
        // A player not found at the table, such as one who already left, gives an empty name
        // instead of null, so callbacks never get a null name.
        return playerData == null ? "" : playerData.getName();
    }
}
