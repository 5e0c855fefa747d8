/*
 * Forwards the draw messages of a draw-game table to the TripleDrawTableCallback listeners. Every
 * handler first looks the table up in the shared PokerData and drops the message unless that table
 * is open and is the active one. The count and discard handlers then pass values straight from the
 * message. The replace and select handlers also read a player from the table and pass that
 * player's name.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DiscardCardCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DiscardSelectedCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplacedCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelectCardData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the draw events of the active draw-game table.
 */
public class TripleDrawTableController extends DefaultController<TripleDrawTableCallback> {

    private final PokerData pokerData;

    public TripleDrawTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDiscardCardCount(DiscardCardCountData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the count is passed; the table is looked up only for the check above.
        dispatchData(callback -> callback.discardCardCountChanged(data.getCount()));
    }

    @Override
    protected void handleDiscardSelectedCards(DiscardSelectedCardsData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The seat id, the number of cards and the automation flag go out as the message gives
        // them, with no check that the seat is taken.
        dispatchData(callback -> callback.discardSelectedCards(data.getSeatId(), data.getNumberOfCards(), data.isFromAutomation()));
    }

    @Override
    protected void handlePlayerReplacedCards(PlayerReplacedCardsData data) {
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
        // The name comes from the table's player data, not from the message, and the player itself
        // is passed beside it.
        dispatchData(callback -> callback.playerReplacedCards(playerData, tableData, playerData.getName()));
    }

    @Override
    protected void handleSelectCard(SelectCardData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The selected card is one of the local player's, so a table without them drops the event.
        if (tableData.getMyData() == null) {
            return;
        }
        // The name is read once, outside the lambda, so the null check above and this read see the
        // same local player even if the table changes before a listener runs.
        String myName = tableData.getMyData().getName();
        dispatchData(callback -> callback.selectCard(tableData, data.getIndex(), data.isSelectedToDiscard(), myName));
    }
}
