/*
 * Read-only re-entry offer that names the table and carries TournamentSummaries. The matching
 * answer, TournamentReEntryRequest, takes a tournament id rather than this table id.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

/**
 * The server offers the member to re-enter the tournament of a table.
 */
public class AskPlayerReEntryData {

    private int tableId;
    private TournamentSummaries tournamentSummaries;

    public int getTableId() {
        return tableId;
    }

    public TournamentSummaries getTournamentSummaries() {
        return tournamentSummaries;
    }
}
