/*
 * Turns the seat, status, leave, chip, dealer, turn, tip, wait-list and tournament-end events into
 * calls on the TablePlayerStatusCallback listeners. Most handlers first look the table up in the
 * shared PokerData and stop unless it is open and active. They then gather what the screen needs
 * from that table and from PokerData, such as the local player, the cash balance, the settings and
 * the server's HTTP address, and pass it all in one dispatch. The wait-list and tournament-end
 * handlers skip the active-table check and pass the event for any table id.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerDealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WaitingPlayerSeatedData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TablePlayerStatusCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the seat, status, chips, dealer, turn and tournament-end events of the active table's
 * players.
 */
public class TablePlayerStatusController extends DefaultController<TablePlayerStatusCallback> {

    /**
     * Read on every event; the controller stores nothing between events.
     */
    private final PokerData pokerData;

    public TablePlayerStatusController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The player is read from the table, which the service updated with the message.
        PlayerData playerData = tableData.getPlayer(data.getPlayer().getId());
        // A take-seat whose player id the table does not hold is dropped without telling any
        // listener.
        if (playerData == null) {
            return;
        }
        // Worked out once before the dispatch, so every listener gets the same answer.
        boolean isMe = tableData.isMe(playerData.getId());
        // The balance is in the table's currency. getCashCurrencyBalance also sets its free value
        // to cash less cash on tables on the kept object, and it gives null when the member has no
        // cash account in that currency; that null is passed on as is.
        PlayerBalanceData balanceData = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.playerTakeSeat(tableData, playerData, balanceData, isMe,
                tableData.getBuyChipsTime(), serverHttp));
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The local player goes first, then the player whose status changed; either may be missing.
        PlayerData actingPlayer = tableData.getPlayer(data.getIdPlayer());
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        // getMyData and getSettings are called inside the lambda, so they are read each time it
        // runs rather than once before the dispatch.
        dispatchData(callback -> callback.playerStatus(tableData, tableData.getMyData(), data, actingPlayer,
                pokerData.getSettings(), serverHttp));
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the leaving player's id is passed, with no lookup of that player's data at the
        // table.
        boolean isMe = tableData.isMe(data.getIdPlayer());
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.playerLeave(tableData, tableData.getMyData(), data.getIdPlayer(), isMe,
                pokerData.getSettings(), serverHttp));
    }

    @Override
    protected void handlePlayerBuyChips(PlayerBuyChipsData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The message itself goes to the listeners beside the table, with nothing taken out of it.
        dispatchData(callback -> callback.playerBuyChips(tableData, data));
    }

    @Override
    protected void handlePlayerDealer(PlayerDealerData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // Only the dealer's seat id is passed; the table is looked up only for the check above.
        dispatchData(callback -> callback.playerDealer(data.getSeatId()));
    }

    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null || data.getIdTable() != pokerData.getActiveTableId()) {
            return;
        }
        // The customized settings are read inside the lambda, each time it runs.
        dispatchData(callback -> callback.playerTurnChange(tableData, pokerData.getCustomizedSettingsData()));
    }

    @Override
    protected void handleDealerTipStatus(DealerTipStatusData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The whole message is passed; nothing from the table goes with it.
        dispatchData(callback -> callback.dealerTipStatus(data));
    }

    @Override
    protected void handleWaitingPlayerSeated(WaitingPlayerSeatedData data) {
        // No table check here: the seat event passes for any table id, whether that table is open,
        // active or neither.
        dispatchData(callback -> callback.onWaitingPlayerSeated(data.getTableId()));
    }

    @Override
    protected void handleTournamentEndResult(TournamentEndResultData data) {
        // The result names its table; the tournament's currency is the one that table was played
        // in,
        // or the default currency when the table is no longer held.
        TableData tableData = pokerData.getTableData(data.getTableId());
        // For example, a result for table 12 while 12 is open uses that table's currency. After 12
        // is closed, getTableData(12) is null and the lobby's default currency is used instead,
        // which getDefaultCurrency never gives as null.
        CurrencyData currencyData = tableData != null ? tableData.getCurrencyData() : pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.playerDroppedOutOfTournament(data, currencyData, false));
    }
}
