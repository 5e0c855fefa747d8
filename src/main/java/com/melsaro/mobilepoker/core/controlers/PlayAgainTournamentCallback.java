/*
 * Listener for PlayAgainTournamentController: one method carries the formatted play-again offer,
 * and the other two report whether registering again succeeded or failed.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Receives the play-again offer after a tournament and the result of registering again.
 */
public interface PlayAgainTournamentCallback extends Callback {

    void onPlayAgainTournament(int tableId, String currentBuyIn, long templateId, String currentBalance);

    void onPlayAgainSuccessfullyRegistered(TableType type, int tournamentId);

    void onPlayAgainRegistrationFailed();
}
