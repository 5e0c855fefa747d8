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

/**
 * Every method has an empty default, so no implementer must handle any player event. Events that
 * are not overridden are dropped without error.
 */
public interface TablePlayerStatusCallback extends Callback {
    default void rockPlayer(TableData tableData) {
    }

    default void onBattleShipAskToHit() {

    }

    /**
     * Carries the avatar server URL and quickHandsEnabled with each seat event, so implementers
     * need no other source for them.
     */
    default void playerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData playerBalanceData, boolean quickHandsEnabled, int myPlayerId, String avatarServerUrl) {

    }

    /**
     * The acting player and the local player arrive as separate PlayerData, and either may be the
     * one to compare against.
     */
    default void playerStatus(TableData tableData, PlayerData playerTableData, PlayerStatusData playerState, PlayerData myPlayerData, SettingsData settingsData, String remitURL) {

    }

    default void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {

    }

    default void playerDealer(int playerSeatId) {

    }

    /**
     * Gets the previous currency, not the current one, with the end result.
     */
    default void playerDroppedOutOfTournament(TournamentEndResultData tournamentEndResult, CurrencyData prevCurrencyData, boolean quickHandsEnabled) {

    }

    default void onWaitingPlayerSeated(int myPlayerId) {

    }

    default void dealerTipStatus(DealerTipStatusData dealerTipStatusData) {

    }

    default void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettingsData) {

    }

    /**
     * Uses the same settings and remit URL as playerStatus, plus the local player's id.
     */
    default void playerLeave(TableData tableData, PlayerData playerData, int myPlayerId, boolean quickHandsEnabled, SettingsData settingsData, String remitURL) {

    }
}
