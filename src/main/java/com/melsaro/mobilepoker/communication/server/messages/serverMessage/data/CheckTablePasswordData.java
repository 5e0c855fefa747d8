/*
 * Read-only answer giving whether the password matched, and the table and tournament it was
 * checked for.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The server's answer on a table password.
 */
public class CheckTablePasswordData {

    private boolean valid;
    private int tableId;
    private int tournamentId;

    public boolean isValid() {
        return valid;
    }

    public int getTableId() {
        return tableId;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
