/*
 * Builds the lobby's pager tabs from server settings in a fixed order: play now, ring, sit-n-go,
 * spin-n-go and tournament, each added only when its settings flag is on. Each tab's id is its
 * TableType value, which LobbyActivity turns back into a table type with
 * TableType.getByValue(getPageId()). The three tournament-style tabs share TournamentFragment and
 * differ only in the table type put in its bundle.
 */
package com.melsaro.mobilepoker.ui.lobby.standard;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowGameFragment;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class LobbySectionPagerAdapter extends SectionPagerAdapter {

    public LobbySectionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, SettingsData settings, int currencyId, List<PokerTab<?>> tabs, boolean isLandscape, Bundle recentTableBundle) {
        String playNowTabName = context.getResources().getString(R.string.play_now_game_tab_label);
        String ringTabName = context.getResources().getString(R.string.ring_game_tab_label);
        String privateTabName = context.getResources().getString(R.string.private_game_tab_label);
        String sitNGoTabName = context.getResources().getString(R.string.sit_n_go_tab_label);
        String spinNGoTabName = context.getResources().getString(R.string.spin_n_go_tab_label);
        String tournamentTabName = context.getResources().getString(R.string.tourney_tab_label);

        // Titles depend on orientation; for example, when only the portrait flag is on, a
        // landscape call gives false and a portrait call gives true.
        boolean shouldShowTitle = (settings.shouldShowLobbyTabTitlePortrait() && !isLandscape) || (settings.shouldShowLobbyTabTitleLandscape() && isLandscape);
        if (settings.shouldHavePlayNow()) {
            tabs.add(new PokerTab(playNowTabName,
                    TableType.PLAY_NOW.getValue(), R.drawable.tab_icon_play_now, shouldShowTitle, PlayNowGameFragment.class));
        }

        if (settings.shouldHaveRing()) {
            // When play now exists, the ring tab is labelled with the private-game string instead
            // of the ring string.
            String ringTabLabel = settings.shouldHavePlayNow() ? privateTabName : ringTabName;
            // The ring fragment bundle carries the simple-ring setting and a fixed true flag.
            tabs.add(new PokerTab(ringTabLabel,
                    TableType.RING.getValue(), R.drawable.tab_icon_ring, shouldShowTitle, RingGameFragment.class, RingGameFragment.makeBundle(settings.isSimpleRing(), true)));
        }

        if (settings.shouldHaveSitNGo()) {
            // The sit-n-go, spin-n-go and tournament tabs each pass their own TableType to
            // TournamentFragment.makeBundle, so one fragment class serves all three.
            tabs.add(new PokerTab(sitNGoTabName,
                    TableType.SIT_N_GO.getValue(), R.drawable.tab_icon_sng, shouldShowTitle, TournamentFragment.class, TournamentFragment.makeBundle(TableType.SIT_N_GO)));
        }

        if (settings.shouldHaveSpinNGo()) {
            tabs.add(new PokerTab(spinNGoTabName,
                    TableType.SPIN_N_GO.getValue(), R.drawable.tab_icon_spin, shouldShowTitle, TournamentFragment.class, TournamentFragment.makeBundle(TableType.SPIN_N_GO)));
        }

        if (settings.shouldHaveTournament()) {
            tabs.add(new PokerTab(tournamentTabName,
                    TableType.TOURNAMENT.getValue(), R.drawable.tab_icon_tournament, shouldShowTitle, TournamentFragment.class, TournamentFragment.makeBundle(TableType.TOURNAMENT)));
        }
    }
}
