/*
 * Passes the tournament list of a registration or unregistration, as it came and with no
 * filtering, to every TournamentRegistrationCallback listener; it keeps nothing and reads no
 * shared state.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.util.ArrayList;

/**
 * Passes the tournaments after the member registered or unregistered.
 */
public class TournamentRegistrationController extends DefaultController<TournamentRegistrationCallback> {

    @Override
    protected void handleTournamentRegistration(ArrayList<TournamentSummaries> tournamentSummaries) {
        dispatchData(callback -> callback.onTournamentRegisterUnregister(tournamentSummaries));
    }
}
