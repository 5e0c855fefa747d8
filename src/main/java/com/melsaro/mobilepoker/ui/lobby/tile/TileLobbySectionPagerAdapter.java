/*
 * Builds the tile lobby's tabs in a fixed order: home, poker, deposit, casino when settings enable
 * it, and account. Each tab carries a string label, an id from TileLobbyTab, an icon, the title
 * flag and the fragment class to show.
 */
package com.melsaro.mobilepoker.ui.lobby.tile;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.tile.casino.lobby.CasinoFragment;
import com.melsaro.mobilepoker.ui.lobby.tile.home.HomeFragment;
import com.melsaro.mobilepoker.ui.lobby.tile.poker.PokerFragment;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileFragment;

import java.util.List;

public class TileLobbySectionPagerAdapter extends SectionPagerAdapter {
    public TileLobbySectionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context,
                           SettingsData settingsData,
                           int currencyId,
                           List<PokerTab<?>> tabs,
                           boolean isLandscape,
                           Bundle arguments) {
        // The title flag always comes from the portrait setting; isLandscape, currencyId and
        // arguments are not read here.
        boolean showTabTitle = settingsData.shouldShowLobbyTabTitlePortrait();
        boolean casinoEnabled = settingsData.isCasinoEnabled();

        tabs.add(new PokerTab<>(context.getResources().getString(R.string.home_tab_label), TileLobbyTab.HOME.getId(), R.drawable.tab_icon_tile_home, showTabTitle, HomeFragment.class));
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.poker_tab_label), TileLobbyTab.POKER.getId(), R.drawable.tab_icon_tile_poker, showTabTitle, PokerFragment.class));
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.deposit_tab_label), TileLobbyTab.DEPOSIT.getId(), R.drawable.tab_icon_tile_deposit, showTabTitle, DepositFragment.class));
        // Positions shift with the casino setting: with it there are five tabs and account is at
        // index 4, without it four tabs and account is at index 3, while each tab's TileLobbyTab
        // id stays the same.
        if (casinoEnabled) {
            tabs.add(new PokerTab<>(context.getResources().getString(R.string.casino_tab_label), TileLobbyTab.CASINO.getId(), R.drawable.tab_icon_tile_casino, showTabTitle, CasinoFragment.class));
        }
        tabs.add(new PokerTab<>(context.getResources().getString(R.string.account_tab_label), TileLobbyTab.ACCOUNT.getId(), R.drawable.tab_icon_tile_account, showTabTitle, MemberProfileFragment.class));
    }
}
