/*
 * Holds the server's answer to a repeat tournament registration: whether it succeeded, and the
 * table type and tournament id it applies to.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The result of registering again for a finished tournament.
 */
public class PlayAgainRegistrationData {

    private boolean success;
    private TableType tableType;
    private int tournamentId;

    public boolean isSuccess() {
        return success;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
