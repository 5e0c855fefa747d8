/*
 * Forwards the in-hand game events of the active table to the table screen's TableGameCallback.
 * Every handler follows the same pattern: look the message's table id up in pokerData, and return
 * when that table is unknown or is not the active one. It then passes the table data and the
 * relevant message fields to one callback method through dispatchData. This controller keeps no
 * queue, so events for a table that is not active are dropped.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandEndData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MixTableVariantData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerFoldData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerMoneyAddedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableEventData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableGameCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the game events of the active table: the hand, the bets, the pots, the winners and pauses.
 */
public class TableGameController extends DefaultController<TableGameCallback> {

    /**
     * Source of the tables and of the active table id used by every handler's filter.
     */
    private final PokerData pokerData;

    public TableGameController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleHandStart(HandStartData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // handStart gets the table and the hand number; the rest of the message is not passed.
        dispatchData(callback -> callback.handStart(tableData, data.getHandNumber()));
    }

    @Override
    protected void handleGameStatusChanged(GameStatusChangedData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The whole status message goes on, with the customized settings from pokerData.
        dispatchData(callback -> callback.gameStatusChanged(tableData, pokerData.getCustomizedSettingsData(), data));
    }

    @Override
    protected void handlePlayerFold(PlayerFoldData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the folding player's id is passed, beside the table.
        dispatchData(callback -> callback.fold(tableData, data.getIdPlayer()));
    }

    @Override
    protected void handlePlayerBid(PlayerBidData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The bid message is passed whole, with its type also given as a separate argument.
        dispatchData(callback -> callback.bid(tableData, data, data.getType()));
    }

    @Override
    protected void handleReturnBackMoney(ReturnBackMoneyData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The whole return-back-money message goes on with the table.
        dispatchData(callback -> callback.returnBackMoney(tableData, data));
    }

    @Override
    protected void handleMoveToPot(TableEventData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // Moving bets to the pot needs no message field, so the table alone is passed.
        dispatchData(callback -> callback.moveToPot(tableData));
    }

    @Override
    protected void handleSplitPot(TableEventData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // Likewise, a pot split passes only the table.
        dispatchData(callback -> callback.splitPot(tableData));
    }

    @Override
    protected void handleGameWon(WinnerData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The winner message goes on whole, with the table.
        dispatchData(callback -> callback.onGameWon(tableData, data));
    }

    @Override
    protected void handleHandEnd(HandEndData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the winners list of the hand-end message is passed, with the customized settings.
        dispatchData(callback -> callback.handEnd(tableData, pokerData.getCustomizedSettingsData(), data.getWinners()));
    }

    @Override
    protected void handlePotResult(PotData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The pot message goes on whole, with the table.
        dispatchData(callback -> callback.potResult(tableData, data));
    }

    @Override
    protected void handleGamePause(GamePauseData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The table data is not passed here, so the lookup above serves only as a filter; the
        // callback gets the pause time and the auto-resume delay in seconds.
        dispatchData(callback -> callback.gamePause(data.getTime(), data.getAutoResumeInSeconds()));
    }

    @Override
    protected void handlePlayerMoneyAdded(PlayerMoneyAddedData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The player id and the amount added go on with the table.
        dispatchData(callback -> callback.updatePlayerMoneyOnTheTable(tableData, data.getIdPlayer(), data.getAddedMoney()));
    }

    @Override
    protected void handleMixTableVariantUpdate(MixTableVariantData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        // This message names its table through getTableId rather than getIdTable, which the other
        // messages here use.
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the table data is passed, not the message.
        dispatchData(callback -> callback.mixTableVariantUpdated(tableData));
    }
}
