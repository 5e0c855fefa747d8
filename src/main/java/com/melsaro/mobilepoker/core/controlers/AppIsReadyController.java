/*
 * Builds the lobby start data when the app is ready. It reads the stored settings and turns their
 * section flags into a list of table-type names. It then sends that list, the tile-lobby flag and
 * the skin name from the server config to every registered screen.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the launcher that the member is logged in and the lobby can open.
 */
public class AppIsReadyController extends DefaultController<AppIsReadyCallback> {

    private final PokerData pokerData;

    public AppIsReadyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    public void handleAppReady() {
        SettingsData settings = pokerData.getSettings();
        // The list is built once, and the same instance goes to every callback.
        List<String> lobbyFeatures = getLobbyFeatures(settings);
        dispatchData(callback -> callback.onAppReady(settings.isTileLobbyEnabled(),
                pokerData.getServerConfigData().getSkinName(), lobbyFeatures));
    }

    /**
     * The names of the lobby sections that the settings turn on.
     */
    private List<String> getLobbyFeatures(SettingsData settings) {
        // Names follow the fixed order of the checks below. For example, with ring and tournament
        // on, the list is [RING, TOURNAMENT]; with no flag on, it is empty.
        List<String> lobbyFeatures = new ArrayList<>();
        if (settings.shouldHavePlayNow()) {
            lobbyFeatures.add(TableType.PLAY_NOW.name());
        }
        if (settings.shouldHaveRing()) {
            lobbyFeatures.add(TableType.RING.name());
        }
        if (settings.shouldHaveSitNGo()) {
            lobbyFeatures.add(TableType.SIT_N_GO.name());
        }
        if (settings.shouldHaveSpinNGo()) {
            lobbyFeatures.add(TableType.SPIN_N_GO.name());
        }
        if (settings.shouldHaveTournament()) {
            lobbyFeatures.add(TableType.TOURNAMENT.name());
        }
        return lobbyFeatures;
    }
}
