/*
 * Declares two start-up notices: the fetched server config as received, and later the stored
 * settings together with the theme list.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;

import java.util.List;

/**
 * Told when the server config and then the settings and themes have been fetched at start.
 */
public interface AppReadyToLaunchCallback extends Callback {

    /**
     * Gets the config object that the caller passed in, not the stored copy.
     */
    void onServerDataFetched(ServerConfigData serverData);

    void onAppReadyToLaunch(SettingsData settingsData, List<PokerTheme> pokerThemes);
}
