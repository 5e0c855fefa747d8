/*
 * Table-settings controller in which every overridden method has an empty body, covering setup and
 * all updates to balances, avatar, profile and visibility. The parent constructor is given null.
 * Any parent method not overridden here still runs its own code.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

public class NullTableSettingsViewController extends TableSettingsViewController {
    public NullTableSettingsViewController() {
        super(null);
    }

    /**
     * The settings, sort type and flags are discarded, so no initial selection is applied.
     */
    @Override
    public void init(LobbyDrawerSettings lobbyDrawerSettings, CardSortType cardSortType, boolean shouldShowPoints, boolean isTournament) {

    }

    /**
     * Overrides the protected view setup with nothing, so no views are built here.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Neither the balance list nor the currency is read; an empty or null list behaves the same.
     */
    @Override
    public void updateBalance(List<PlayerBalanceData> playerBalanceList, CurrencyData currentPlayerCurrency) {

    }

    @Override
    public void updateAvatar(AvatarUploadData avatarUploadData, String avatarStaticUrl) {

    }

    /**
     * No profile is shown, whatever the flags and the avatar URL.
     */
    @Override
    public void updateMemberProfile(String avatarBaseUrl, MemberProfileMessageData memberProfileMessageData, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {

    }

    /**
     * The table data is not inspected, so no run-twice controls are set up.
     */
    @Override
    public void setupTableR2TControls(TableData tableData) {

    }

    @Override
    public void updateTableType(boolean isTournament) {

    }

    /**
     * Shop visibility, like card-sorting visibility below, ignores its flag.
     */
    @Override
    public void changeShopVisibility(boolean isVisible) {

    }

    @Override
    public void updateCardSortingVisibility(boolean visible) {

    }
}
