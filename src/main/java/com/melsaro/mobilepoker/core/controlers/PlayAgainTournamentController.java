package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainRegistrationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Passes the offer to play a finished tournament again, and the result of registering again.
 */
public class PlayAgainTournamentController extends DefaultController<PlayAgainTournamentCallback> {

    private final PokerData pokerData;

    public PlayAgainTournamentController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayAgainTournament(PlayAgainTournament data) {
        // The offer belongs to the table the tournament was played at; an unknown table drops it.
        if (pokerData.getTableData(data.getTableId()) == null) {
            return;
        }
        dispatchData(callback -> callback.onPlayAgainTournament(data.getTableId(), data.getCurrentBuyIn(),
                data.getTemplateId(), data.getCurrentBalance()));
    }

    @Override
    protected void handlePlayAgainRegistration(PlayAgainRegistrationData data) {
        if (data.isSuccess()) {
            dispatchData(callback -> callback.onPlayAgainSuccessfullyRegistered(data.getTableType(), data.getTournamentId()));
        } else {
            dispatchData(PlayAgainTournamentCallback::onPlayAgainRegistrationFailed);
        }
    }
}
