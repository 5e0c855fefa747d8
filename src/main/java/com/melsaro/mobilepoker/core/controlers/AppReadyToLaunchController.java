/*
 * Relays two start-up events to every registered screen. The server config is passed on as handed
 * in, while the settings and themes are read from the shared app data when the notice is
 * dispatched.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Tells the launcher that the server config, and then the settings and themes, were fetched.
 */
public class AppReadyToLaunchController extends DefaultController<AppReadyToLaunchCallback> {

    /**
     * Source of the settings and themes; it is not used for the server config.
     */
    private final PokerData pokerData;

    public AppReadyToLaunchController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    public void handleServerConfigFetched(ServerConfigData serverConfigData) {
        dispatchData(callback -> callback.onServerDataFetched(serverConfigData));
    }

    @Override
    public void handleAppReadyToLaunch() {
        dispatchData(callback -> callback.onAppReadyToLaunch(pokerData.getSettings(), pokerData.getThemes()));
    }
}
