/*
 * Pairs an id with a TableType so the service can open the matching details screen; both are set
 * once through create().
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks to open the details of a tournament (or of a table of the given type).
 */
public class LocalOpenTableDetailsRequest extends LocalMessageRequest {

    /**
     * Read as a tournament id. For other table types, the same field carries whatever id the
     * caller passed.
     */
    private final int tournamentId;
    /**
     * Tells the reader how to interpret the id.
     */
    private final TableType tableType;

    private LocalOpenTableDetailsRequest(int tournamentId, TableType tableType) {
        super(LocalRequestType.LOCAL_OPEN_TABLE_DETAILS);
        this.tournamentId = tournamentId;
        this.tableType = tableType;
    }

    public static LocalOpenTableDetailsRequest create(int tournamentId, TableType tableType) {
        return new LocalOpenTableDetailsRequest(tournamentId, tableType);
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
