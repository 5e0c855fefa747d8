/*
 * A portrait side-menu controller that adds nothing of its own. Every behaviour comes from
 * LandscapeLobbySettingsViewController, built with the given activity.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Portrait lobby side menu: the same drawer layout as the landscape lobby's, so it shows the cash,
 * the money on tables and the loyalty points as the landscape one does.
 */
public class PortraitLobbySettingsViewController extends LandscapeLobbySettingsViewController {

    public PortraitLobbySettingsViewController(StockActivity activity) {
        super(activity);
    }
}
