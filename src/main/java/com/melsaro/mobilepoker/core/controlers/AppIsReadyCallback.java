/*
 * Delivers the lobby layout flag, the skin name and the names of the enabled lobby sections, in a
 * fixed order.
 */
package com.melsaro.mobilepoker.core.controlers;

import java.util.List;

/**
 * Told when the logged-in member's data are in and the lobby can open.
 */
public interface AppIsReadyCallback extends Callback {

    void onAppReady(boolean isTileLobbyEnabled, String skinName, List<String> lobbyFeatures);
}
