/*
 * Declares the per-event hooks a table screen implements to follow a hand. Each hook gets the
 * table data and the server's data for that event, and handStart and handEnd also receive plain
 * counts. The interface extends the core Callback type.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the course of a hand at the active table: its start, the bets and folds, the rounds,
 * the pots and their winners, and its end. The table data is already updated when a method runs.
 */
public interface TableGameCallback extends Callback {

    void handStart(TableData tableData, int handNumber);

    /**
     * Together with handEnd, this is the only hook that also receives the customized settings
     * data.
     */
    void gameStatusChanged(TableData tableData, CustomizedSettingsData settingsData,
                           GameStatusChangedData gameStatusChangedData);

    void fold(TableData tableData, int playerId);

    void bid(TableData tableData, PlayerBidData playerBidData, PlayerBidData.Type type);

    void mixTableVariantUpdated(TableData tableData);

    void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData);

    void moveToPot(TableData tableData);

    void splitPot(TableData tableData);

    void onGameWon(TableData tableData, WinnerData winnerData);

    void handEnd(TableData tableData, CustomizedSettingsData settingsData, int winners);

    void potResult(TableData tableData, PotData potData);

    /**
     * This is the only hook without table data: it gets just the pause length and the seconds
     * until play resumes by itself.
     */
    void gamePause(long time, int autoResumeInSeconds);

    /**
     * Reports money added to one player's stack, identified by player id, as a long amount.
     */
    void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long addedMoney);
}
