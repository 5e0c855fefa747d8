/*
 * Turns a mute-emoticons message into a callback for the screen of the active table. The handler
 * looks the table up in pokerData and then the player in that table. Only when both are found, and
 * the table is the active one, does it pass the player and the table id to the callbacks through
 * dispatchData.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteEmoticonsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the active table that a player's emoticons were muted or unmuted.
 */
public class MuteEmoticonsController extends DefaultController<MuteEmoticonsCallback> {

    /**
     * Source of the tables and of the active table id, given by the constructor.
     */
    private final PokerData pokerData;

    public MuteEmoticonsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMuteEmoticons(MuteEmoticonsData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // A player not found at the table drops the event.
        PlayerData playerData = tableData.getPlayer(data.getPlayerId());
        if (playerData == null) {
            return;
        }
        dispatchData(callback -> callback.onPlayerMuteUnmute(playerData, data.getTableId()));
    }
}
