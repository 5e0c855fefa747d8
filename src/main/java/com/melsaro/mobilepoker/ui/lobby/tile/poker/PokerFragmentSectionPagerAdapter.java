/*
 * Decides which lobby pages the pager shows, based on flags in the server settings. addTabs
 * appends up to four pages in a fixed order: ring games, sit-n-go, spin-n-go and tournaments. Each
 * page is keyed by its TableType value, which PokerFragment later reads through getPageId to scope
 * filter and table requests. Ring games use RingGameFragment, configured by the settings'
 * simple-ring flag. The other three share TournamentFragment, each given its own table type in the
 * bundle.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.poker;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class PokerFragmentSectionPagerAdapter extends SectionPagerAdapter {

    public PokerFragmentSectionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, SettingsData settingsData, int currencyId, List<PokerTab<?>> pokerTabs,
            boolean isLandscape, Bundle args) {
        // A page is added only when its settings flag allows it, so the page count can range from
        // zero to four.
        if (settingsData.shouldHaveRing()) {
            pokerTabs.add(new PokerTab<>(context.getResources().getString(R.string.ring_game_tab_label),
                    TableType.RING.getValue(), RingGameFragment.class,
                    RingGameFragment.makeBundle(settingsData.isSimpleRing(), false)));

        }
        if (settingsData.shouldHaveSitNGo()) {
            pokerTabs.add(new PokerTab<>(context.getResources().getString(R.string.sit_n_go_tab_label),
                    TableType.SIT_N_GO.getValue(), TournamentFragment.class,
                    TournamentFragment.makeBundle(TableType.SIT_N_GO)));
        }
        if (settingsData.shouldHaveSpinNGo()) {
            pokerTabs.add(new PokerTab<>(context.getResources().getString(R.string.spin_n_go_tab_label),
                    TableType.SPIN_N_GO.getValue(), TournamentFragment.class,
                    TournamentFragment.makeBundle(TableType.SPIN_N_GO)));
        }
        if (settingsData.shouldHaveTournament()) {
            pokerTabs.add(new PokerTab<>(context.getResources().getString(R.string.tournaments_tab_label),
                    TableType.TOURNAMENT.getValue(), TournamentFragment.class,
                    TournamentFragment.makeBundle(TableType.TOURNAMENT)));
        }
    }

}
