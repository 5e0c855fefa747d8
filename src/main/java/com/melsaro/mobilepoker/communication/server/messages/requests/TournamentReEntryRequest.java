/*
 * Immutable answer to a re-entry offer, built only through create. The constructor tags it with
 * the ASK_PLAYER_RE_ENTRY request type rather than a type of its own, and the message carries only
 * the tournament id.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Accepts the server's offer to re-enter a tournament.
 */
public class TournamentReEntryRequest extends MessageRequest {

    /**
     * A tournament id, not the table id that the offer arrived with.
     */
    private final int tournamentId;

    private TournamentReEntryRequest(int tournamentId) {
        super(RequestType.ASK_PLAYER_RE_ENTRY);
        this.tournamentId = tournamentId;
    }

    public static TournamentReEntryRequest create(int tournamentId) {
        return new TournamentReEntryRequest(tournamentId);
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
