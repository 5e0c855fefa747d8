/*
 * Forwards profile, balance, avatar and rakeback level updates to the drawer listeners. The values
 * are read fresh from the shared PokerData each time, not from the incoming message. Balance and
 * level updates go through two private helpers. A currency change therefore refreshes both, while
 * a balance message or a level message refreshes only its own. The balance list and level status
 * data passed in are ignored; only their arrival matters.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.drawer.DrawerDataCallback;

import java.util.ArrayList;

/**
 * Passes the member profile, the balances in the default currency, the avatar and the rakeback
 * level to the settings drawers.
 */
public class DrawerDataController extends DefaultController<DrawerDataCallback> {

    /**
     * Shared state that supplies every value sent to the drawers.
     */
    private final PokerData pokerData;

    public DrawerDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        SettingsData settings = pokerData.getSettings();
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        // The profile comes from PokerData, not from the data argument, so listeners see whatever
        // profile PokerData holds when this runs.
        dispatchData(callback -> callback.updateMemberProfile(pokerData.getMemberProfile(), serverHttp,
                settings.isWithdrawalRequireVerification(), settings.shouldShowVerifiedStatus()));
    }

    @Override
    protected void handlePlayerBalance(ArrayList<PlayerBalanceData> playerBalanceDataList) {
        dispatchBalance();
    }

    @Override
    protected void handleChangeCurrency(int currencyId) {
        // A new default currency changes which balance, points flag and level status apply, so
        // both updates are sent again.
        dispatchBalance();
        dispatchLevelStatus();
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        // The server HTTP base goes with the upload data, the same value the profile update
        // carries.
        dispatchData(callback -> callback.updateAvatarImage(data, serverHttp));
    }

    @Override
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
        dispatchLevelStatus();
    }

    /**
     * The virtual currency is passed as the points currency, as the lobby does on connection.
     */
    private void dispatchBalance() {
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // Whether points are shown is decided by the default currency's id, so a currency switch
        // can turn points on or off.
        boolean shouldShowPoints = pokerData.shouldShowPointsForCurrency(currencyData.getId());
        dispatchData(callback -> callback.updatePlayerBalance(pokerData.getPlayerBalanceList(), currencyData,
                pokerData.getVirtualCurrency(), shouldShowPoints));
    }

    private void dispatchLevelStatus() {
        // The level status is looked up by currency id, so it follows whichever currency is the
        // default at this moment.
        int currencyId = pokerData.getDefaultCurrency().getId();
        dispatchData(callback -> callback.updatePlayerLevelStatus(pokerData.getPlayerLevelStatusForCurrency(currencyId),
                pokerData.getSettings().isRakebackEnabled(), pokerData.getRakebackLevelStructures()));
    }
}
