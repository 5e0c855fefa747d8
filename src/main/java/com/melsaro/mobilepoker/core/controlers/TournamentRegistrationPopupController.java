/*
 * On request, reads the settings from PokerData and hands them to every
 * TournamentRegistrationPopupCallback listener so that it can show the popup.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Asks the lobby to show the tournament registration popup of the settings.
 */
public class TournamentRegistrationPopupController extends DefaultController<TournamentRegistrationPopupCallback> {

    private final PokerData pokerData;

    public TournamentRegistrationPopupController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTournamentRegistrationPopup() {
        // getSettings is called inside the lambda, so each listener gets the settings held when
        // the lambda runs; before the server's settings arrive, these are the defaults.
        dispatchData(callback -> callback.showTournamentRegistrationPopup(pokerData.getSettings()));
    }
}
