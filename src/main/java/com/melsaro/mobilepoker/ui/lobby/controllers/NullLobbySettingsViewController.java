/*
 * A side-menu controller that does nothing: it passes a null activity to its parent and gives each
 * update listed here an empty body. Profile, avatar, rakeback, balance, online, table-count and
 * status calls are accepted and dropped, so nothing is drawn and no state is kept.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;

import java.util.List;

/**
 * Side-menu controller whose methods all do nothing; built with a null activity, so it never
 * looks up or touches any view.
 */
public class NullLobbySettingsViewController extends LobbySettingsViewController {

    public NullLobbySettingsViewController() {
        // The parent gets null as its activity. A parent method that is not overridden here and
        // uses the activity would get null, so a new view-touching method in the parent needs an
        // empty override here too.
        super(null);
    }

    /**
     * Every argument is ignored, null ones included, so callers need no checks before calling this
     * object.
     */
    @Override
    public void init(LobbyDrawerSettings lobbySettings, boolean isRedeemable) {
        // do nothing
    }

    @Override
    public void showShop(boolean isShowShop) {
        // do nothing
    }

    @Override
    public void updateMemberProfile(String serverURL, MemberProfileMessageData profile, boolean statusVerificationEnabled,
                                    boolean userVerifiedVisible) {
        // do nothing
    }

    @Override
    public void updateAvatar(AvatarUploadData data, String serverURL) {
        // do nothing
    }

    @Override
    public void updateMemberRakebackLevel(PlayerLevelStatusData levelStatusData, boolean showRakebackFeature,
                                          List<RakebackLevelStructure> rakebackLevelStructures) {
        // do nothing
    }

    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceData, CurrencyData currencyData,
                              CurrencyData pointsCurrency, boolean isRedeemable) {
        // do nothing
    }

    @Override
    public void updatePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {
        // do nothing
    }

    @Override
    public void updateTableCount(int tableCount) {
        // do nothing
    }

    @Override
    public void updatePlayerStatusVisibility(boolean isShowTablesStatus, boolean isShowCashStatus,
                                             boolean isShowTournamentStatus, boolean isShowIdleStatus, boolean isShowAllStatus) {
        // do nothing
    }
}
