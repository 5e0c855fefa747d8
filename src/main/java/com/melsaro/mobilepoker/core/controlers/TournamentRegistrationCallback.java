/*
 * Implemented by lobby screens, which TournamentRegistrationController hands the tournament list
 * that came with each registration or unregistration.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.util.ArrayList;

/**
 * Receives the tournaments after a registration or unregistration.
 */
public interface TournamentRegistrationCallback extends Callback {

    void onTournamentRegisterUnregister(ArrayList<TournamentSummaries> tournamentSummaries);
}
