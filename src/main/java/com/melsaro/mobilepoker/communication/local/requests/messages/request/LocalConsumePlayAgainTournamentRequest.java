/*
 * Names one finished tournament table by id, so the service can drop that table's pending
 * play-again offer once the UI has shown it. Built only through create().
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The play-again offer of a finished tournament table was shown: the service forgets it.
 */
public class LocalConsumePlayAgainTournamentRequest extends LocalMessageRequest {

    /**
     * Id of the tournament table whose offer has been shown; the request holds nothing else that
     * identifies the offer.
     */
    private final int tableId;

    private LocalConsumePlayAgainTournamentRequest(int tableId) {
        super(LocalRequestType.LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT);
        this.tableId = tableId;
    }

    public static LocalConsumePlayAgainTournamentRequest create(int tableId) {
        return new LocalConsumePlayAgainTournamentRequest(tableId);
    }

    public int getTableId() {
        return tableId;
    }
}
