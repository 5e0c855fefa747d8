/*
 * Listener for the two screens OpenScreenController can ask to open: a table's password dialog or
 * a tournament's details.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Told to open the password dialog of a table or the details of a tournament.
 */
public interface OpenScreenCallback extends Callback {

    void openPasswordDialog(int tableId, int tableType, int seatPosition);

    void openTournamentDetails(int tournamentId, TableType tableType);
}
