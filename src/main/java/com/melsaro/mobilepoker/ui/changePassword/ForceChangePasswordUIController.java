/*
 * Opens the change password screen with the rule taken from the settings' lobby drawer settings.
 * The regex and its description pass through the bundle, so the screen enforces the same rule and
 * shows the same text as the drawer's own change password entry.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Sends the member whose password must be changed to the change password screen, with the skin's
 * password rule.
 */
public class ForceChangePasswordUIController {

    public void forceChangePassword(StockActivity activity, SettingsData settingsData) {
        // settingsData must not be null, and the drawer settings it returns are used without a
        // null check.
        LobbyDrawerSettings drawerSettings = settingsData.getLobbyDrawerSettings(false);
        activity.startPokerActivity(PokerActivityCreator.create(activity, ChangePasswordActivity.class,
                ChangePasswordActivity.createChangePasswordBundle(drawerSettings.getChangePasswordRegex(),
                        drawerSettings.getChangePasswordDescription())));
    }
}
