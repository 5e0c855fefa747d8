/*
 * Implemented by the lobby, which gets the current settings from
 * TournamentRegistrationPopupController when the registration popup is to be shown.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

/**
 * Told to show the tournament registration popup of the settings.
 */
public interface TournamentRegistrationPopupCallback extends Callback {

    void showTournamentRegistrationPopup(SettingsData settings);
}
