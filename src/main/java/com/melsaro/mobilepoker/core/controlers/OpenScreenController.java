/*
 * Forwards requests to open a screen straight to the callbacks, with no lookup or filtering;
 * unlike the table controllers, it holds no PokerData.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Tells the screens to open a table's password dialog (when the service finds the table asks for
 * one) or the details a screen asked for.
 */
public class OpenScreenController extends DefaultController<OpenScreenCallback> {

    @Override
    public void handleOpenPasswordDialog(int tableId, int tableType, int seatPosition) {
        dispatchData(callback -> callback.openPasswordDialog(tableId, tableType, seatPosition));
    }

    @Override
    protected void handleOpenTableDetails(int tournamentId, TableType tableType) {
        // The handler's tournamentId and tableType go unchanged to openTournamentDetails.
        dispatchData(callback -> callback.openTournamentDetails(tournamentId, tableType));
    }
}
