/*
 * Holds one password check in a CHECK_TABLE_PASSWORD request. The same tableId field carries
 * either a table's id or a tournament's, and isTournamentPassword says which, so the flag and the
 * id must come from the same object.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks the server whether a password opens a table, or a tournament when isTournamentPassword is
 * set.
 */
public class CheckTablePasswordRequest extends MessageRequest {

    /**
     * For example, create(42, pw, true) checks tournament 42, not table 42.
     */
    private final int tableId;
    private final String password;
    private final boolean isTournamentPassword;

    private CheckTablePasswordRequest(int tableId, String password, boolean isTournamentPassword) {
        super(RequestType.CHECK_TABLE_PASSWORD);
        this.tableId = tableId;
        this.password = password;
        this.isTournamentPassword = isTournamentPassword;
    }

    public static CheckTablePasswordRequest create(int tableId, String password, boolean isTournamentPassword) {
        return new CheckTablePasswordRequest(tableId, password, isTournamentPassword);
    }

    public int getTableId() {
        return tableId;
    }

    public String getPassword() {
        return password;
    }

    public boolean isTournamentPassword() {
        return isTournamentPassword;
    }
}
