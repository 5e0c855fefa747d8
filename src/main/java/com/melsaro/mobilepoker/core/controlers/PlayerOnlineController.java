/*
 * Forwards each online-player statistics message unchanged to PlayerOnlineCallback through
 * dispatchData, with no table check and no lookup in shared state.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

public class PlayerOnlineController extends DefaultController<PlayerOnlineCallback> {

    @Override
    protected void handlePlayerOnline(StatsPlayerOnlineData data) {
        dispatchData(callback -> {
            callback.playerOnline(data);
        });
    }
}
