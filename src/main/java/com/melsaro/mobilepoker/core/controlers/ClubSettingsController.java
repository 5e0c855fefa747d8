/*
 * Turns incoming settings and referral results into lobby club events. Both paths read the
 * server's HTTP base from the shared PokerData at the moment of dispatch.
 */
package com.melsaro.mobilepoker.core.controlers;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AccountSetReferralData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;

/**
 * Sends the club part of the settings to the lobby, and tells it when the member left the club.
 */
public class ClubSettingsController extends DefaultController<ClubSettingsCallback> {

    /**
     * Shared app state, read here only for the server config.
     */
    private final PokerData pokerData;

    public ClubSettingsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    public void handleSettings(SettingsData settingsData) {
        // One Bundle is built and the same instance is handed to every callback.
        Bundle clubData = ClubController.createClubBundleFromSettings(settingsData);
        // Assumes the server config is already stored in PokerData; a null config would throw
        // before any callback runs.
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.onClubSettingsChanged(clubData, serverHttp));
    }

    @Override
    protected void handleAccountSetReferral(AccountSetReferralData data) {
        // Every other referral result is ignored, so callbacks hear only of leaving.
        if (data.getResult() == AccountSetReferralData.Result.LEFT) {
            String serverHttp = pokerData.getServerConfigData().getServerHttp();
            dispatchData(callback -> callback.onLeave(serverHttp));
        }
    }
}
