/*
 * Declares player and seat events at a table, from taking a seat and status changes to buying
 * chips, dealer moves, tips, turn changes, leaving and dropping out of a tournament. Every method
 * has an empty default, so an implementer overrides only the events it reacts to;
 * PokerTableActivity implements the interface but overrides none of them.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface TablePlayerStatusCallback extends Callback {
    default void rockPlayer(TableData tableData) {
    }

    default void onBattleShipAskToHit() {

    }

    /**
     * Carries the server URL and whether the player is the local one with each seat event, so implementers
     * need no other source for them.
     */
    default void playerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData playerBalanceData, boolean isMe, int buyChipsMoment, String serverHttp) {

    }

    default void playerStatus(TableData tableData, PlayerData myPlayerData, PlayerStatusData playerStatusData, PlayerData actingPlayerData, SettingsData settingsData, String serverHttp) {

    }

    default void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {

    }

    /**
     * The dealer is identified only by seat id, without table data.
     */
    default void playerDealer(int playerSeatId) {

    }

    /**
     * The previous currency comes with the tournament result, and showFinalTable is passed through
     * for the implementer to act on.
     */
    default void playerDroppedOutOfTournament(TournamentEndResultData tournamentEndResult, CurrencyData prevCurrencyData, boolean showFinalTable) {

    }

    /**
     * Only the table id is given when a waiting player is seated.
     */
    default void onWaitingPlayerSeated(int tableId) {

    }

    default void dealerTipStatus(DealerTipStatusData dealerTipStatusData) {

    }

    /**
     * Turn changes carry the customized settings along with the table data.
     */
    default void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettingsData) {

    }

    /**
     * Uses the same settings and server URL as playerStatus, plus the leaving player's id.
     */
    default void playerLeave(TableData tableData, PlayerData myPlayerData, int playerId, boolean isMe, SettingsData settingsData, String serverHttp) {

    }
}
