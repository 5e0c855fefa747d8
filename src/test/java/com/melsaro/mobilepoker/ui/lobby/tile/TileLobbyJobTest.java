/*
 * Runs the tile lobby end to end under Robolectric against the stub server. setUp turns on the
 * tile lobby, tournaments, balance display and two promo banners, seats a demo player, then logs
 * alice in and keeps the screen that opens. Each test clicks views as a user would and polls with
 * AppHost.waitFor until the server's asynchronous replies reach the views. The private helpers
 * navigate: tabs() finds the bottom tab bar, open() switches tabs and returns the resumed page,
 * pokerTab() and tournaments() reach the filled ring and tournament lists, and names() lays a list
 * out so its rows can be read. tearDown stops the host, so every test starts from a fresh server.
 */
package com.melsaro.mobilepoker.ui.lobby.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.stubserver.Operator;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.promoBanner.PromoBannerViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.views.FilterTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The tile lobby (jobs J2, J14, J15 of the lobby area), reached when the stand-in's skin has it.
 */
@RunWith(RobolectricTestRunner.class)
public class TileLobbyJobTest {

    /**
     * Started anew in setUp and stopped in tearDown; it gives the tests both the stub server's
     * operator and the app's service data.
     */
    private AppHost host;
    /**
     * The screen login opened; every test reads its views through this activity.
     */
    private TileLobbyActivity lobby;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        Operator operator = host.getServer().operator();
        // These settings must be in place before login, because login returns whichever lobby the
        // server's settings lead to, and the cast below fails if it is not the tile lobby.
        operator.setTileLobby(true);
        operator.setSetting("haveTournament", true);
        // Seats bob at table 102, which gives the ring list a table with a player; the hide-empty
        // filter test expects exactly one such row to remain.
        operator.seatDemoPlayer("bob", 102);
        operator.setSetting("showBalanceInsteadOfCurrency", true);
        // Two banners, both with action 6 and with filters 0 and 1; the promo test expects a tap
        // on the first banner shown to open the cashier.
        operator.setSetting("banners", Arrays.asList(Map.of("id", 1, "action", 6, "filter", 0), Map.of("id", 2, "action", 6, "filter", 1)));
        // The cast is itself a check that the tile lobby was chosen.
        lobby = (TileLobbyActivity) AppHost.login("alice", "alice123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void tabsShowHomeDepositAccountAndCasinoWithTheBalanceInTheMenu() {
        // Titles are collected in tab order, so the assert also pins each tab's position, and the
        // rest of the test relies on that: 2 is Deposit, 3 Casino, 4 Account.
        TabLayout tabs = tabs();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Home", "Poker", "Deposit", "Casino", "Account"), titles);
        // Formatting the expected text with the default currency keeps the check in step with
        // however the app formats amounts.
        CurrencyData usd = host.getService().getPokerData().getDefaultCurrency();
        TextView menu = lobby.findViewById(R.id.tile_lobby_currency_menu_item);
        // The menu shows the balance itself, 500000 formatted, because setUp set
        // showBalanceInsteadOfCurrency.
        assertEquals(usd.getUserFriendlyValue(500000), menu.getText().toString());
        assertEquals(lobby.getString(R.string.home_welcome, "alice"), text(R.id.fragment_home_welcome));

        // open returns the root of the resumed Deposit page, so the field lookups below search
        // only that page and not views left from other tabs.
        View deposit = open(tabs, 2, R.id.deposit_amount);
        ((EditText) deposit.findViewById(R.id.deposit_amount)).setText("25");
        ((EditText) ((ViewGroup) deposit.findViewById(R.id.deposit_gateway_fields)).getChildAt(1)
                .findViewById(R.id.gatewayFieldEditText)).setText("12345678");
        // Entering 25 is expected to add 2500 to the stored balance, taking it from 500000 to
        // 502500.
        deposit.findViewById(R.id.deposit_button).performClick();
        // The new balance arrives asynchronously from the server, so the menu text is polled
        // rather than asserted right after the click.
        AppHost.waitFor("the new balance", () -> menu.getText().toString().equals(usd.getUserFriendlyValue(502500)));

        open(tabs, 4, R.id.member_profile_username);
        assertEquals("alice", text(R.id.member_profile_username));
        // The Casino list is only checked for its two entries; no game is opened here.
        View casino = open(tabs, 3, R.id.fragment_casino_recycler_view);
        assertEquals(2, ((RecyclerView) casino.findViewById(R.id.fragment_casino_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void quickFiltersPickTheGameAndTheLimitAndThePromoOpensTheCashier() {
        // pokerTab has already waited for four rows, so every later count in this test is measured
        // against that full list.
        RecyclerView rings = pokerTab();
        TabLayout quick = lobby.findViewById(R.id.fragment_poker_quick_filters_tab_layout);
        TabLayout sub = lobby.findViewById(R.id.fragment_poker_quick_sub_filters_tab_layout);
        // Quick tab 2 is expected to leave no ring table at all.
        quick.getTabAt(2).view.performClick();
        AppHost.waitFor("no Omaha table", () -> names(rings).isEmpty());
        // Quick tab 1 keeps all four tables and shows a second bar of four limit tabs.
        quick.getTabAt(1).view.performClick();
        AppHost.waitFor("the limits", () -> sub.getVisibility() == View.VISIBLE && sub.getTabCount() == 4);
        assertEquals(4, names(rings).size());
        // Picking a limit and then tapping the same quick tab again must put the limit bar back on
        // its first tab, which shows every limit.
        sub.getTabAt(1).view.performClick();
        quick.getTabAt(1).view.performClick();
        AppHost.waitFor("every limit again", () -> sub.getSelectedTabPosition() == 0);
        // Limit tab 3 matches none of the tables, so the list empties.
        sub.getTabAt(3).view.performClick();
        AppHost.waitFor("no pot-limit table", () -> names(rings).isEmpty());
        // Quick tab 0 clears the game choice: all four rows come back and the limit bar hides.
        quick.getTabAt(0).view.performClick();
        AppHost.waitFor("every table", () -> names(rings).size() == 4 && sub.getVisibility() == View.GONE);

        RecyclerView promo = lobby.findViewById(R.id.fragment_poker_promo_banner_recycler_view);
        assertEquals(View.VISIBLE, promo.getVisibility());
        // Before a layout pass the banner list has no child views, so getChildAt(0) would return
        // null without this.
        layOut(promo);
        ((PromoBannerViewHolder) promo.getChildViewHolder(promo.getChildAt(0))).bannerImage.performClick();
        // A tap on the first banner, with action 6, must start the cashier.
        assertEquals(CashierActivity.class, AppHost.nextScreen(lobby).getClass());
    }

    @Test
    public void filterPanelPicksStakesSortAndHidesEmptyTablesThenResets() {
        RecyclerView rings = pokerTab();
        // Opening the filter panel hides its own menu button; one second of main-looper time lets
        // the panel's change settle before the checks.
        lobby.findViewById(R.id.fragment_poker_filter_menu_item).performClick();
        shadowOf(lobby.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, lobby.findViewById(R.id.fragment_poker_filter_menu_item).getVisibility());
        FilterTabBar stakes = lobby.findViewById(R.id.fragment_poker_filters_table_stakes);
        // The stakes bar's second choice leaves two tables, in the list's default order Maple then
        // Pine.
        stakes.getChildAt(1).performClick();
        AppHost.waitFor("the low stakes", () -> names(rings).equals(Arrays.asList("Maple", "Pine")));
        ((FilterTabBar) lobby.findViewById(R.id.fragment_poker_filters_sort_tables)).getChildAt(1).performClick();
        // The sort bar's second choice reverses them, lowest stakes first.
        AppHost.waitFor("lowest stakes first", () -> names(rings).equals(Arrays.asList("Pine", "Maple")));
        ((FilterTabBar) lobby.findViewById(R.id.fragment_poker_filters_empty_full_tables)).getChildAt(1).performClick();
        // Hiding empty tables keeps only Maple, the one row with a seated player.
        AppHost.waitFor("the table with a player", () -> names(rings).equals(List.of("Maple")));
        View reset = lobby.findViewById(R.id.fragment_poker_filter_reset);
        // Reset shows only while some filter differs from its default; tapping it restores all
        // four rows and hides it again.
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        AppHost.waitFor("every table", () -> names(rings).size() == 4 && reset.getVisibility() == View.GONE);
    }

    @Test
    public void tournamentsPageListsItsTournamentsWithTheirFilterBarsAndOpensOne() {
        // tournaments() returns only once the list reads exactly Sunday Cup then Freeroll.
        tournaments();
        // The tournaments page swaps the filter bars: the ring stakes bar hides and the tournament
        // status bar shows.
        assertEquals(View.GONE, lobby.findViewById(R.id.fragment_poker_filters_table_stakes).getVisibility());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.fragment_poker_filters_tournament_status).getVisibility());
        ((RecyclerView) lobby.findViewById(R.id.tournament_recycler_view)).getChildAt(0).performClick();
        assertEquals(TournamentDetailsActivity.class, AppHost.nextScreen(lobby).getClass());
    }

    @Test
    public void tournamentBarsAndMyTournamentsNarrowTheTournaments() {
        RecyclerView list = tournaments();
        ((FilterTabBar) lobby.findViewById(R.id.fragment_poker_filters_tournament_buy_in)).getChildAt(0).performClick();
        // The buy-in bar's first choice leaves only the free tournament.
        AppHost.waitFor("the free one", () -> names(list).equals(List.of("Freeroll")));
        ((FilterTabBar) lobby.findViewById(R.id.fragment_poker_filters_tournament_status)).getChildAt(2).performClick();
        // The status bar's third choice matches neither tournament, so the list empties; reset
        // then brings both back.
        AppHost.waitFor("none running", () -> names(list).isEmpty());
        lobby.findViewById(R.id.fragment_poker_filter_reset).performClick();
        AppHost.waitFor("both", () -> names(list).size() == 2);
        // Registering alice in tournament 201 makes the My tournaments item appear, and selecting
        // it leaves Sunday Cup, so 201 is that tournament.
        host.getServer().operator().registerInTournament("alice", 201);
        View mine = lobby.findViewById(R.id.fragment_poker_filter_menu_my_tournaments_item);
        AppHost.waitFor("my tournaments", () -> mine.getVisibility() == View.VISIBLE);
        mine.performClick();
        AppHost.waitFor("alice's", () -> names(list).equals(List.of("Sunday Cup")));
    }

    /**
     * The land qualifier runs this test in landscape, where the settings drawer also shows the
     * available balance.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeSettingsDrawerShowsTheBalance() {
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        CurrencyData usd = host.getService().getPokerData().getDefaultCurrency();
        assertEquals(usd.getUserFriendlyValue(500000), text(R.id.navigation_item_available_number));
    }

    @Test
    public void tappingATableOfTheTileListOpensIt() {
        RecyclerView rings = pokerTab();
        // names lays the list out, which creates the row views; without it getChildAt(0) would
        // return null.
        names(rings);
        rings.getChildAt(0).performClick();
        // Only the started intent is checked for the table screen; the table's data for id 101
        // must then arrive in PokerData.
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(PokerTableActivity.class.getName(), next.getComponent().getClassName());
        AppHost.waitFor("the table", () -> host.getService().getPokerData().getTableData(101) != null);
    }

    @Test
    public void settingsDrawerOpensFromTheTileLobby() {
        // The drawer shows alice's name and links to the cashier from the tile lobby too.
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        assertEquals("alice", text(R.id.navigation_item_user_name));
        lobby.findViewById(R.id.navigation_item_cashier).performClick();
        assertEquals(CashierActivity.class, AppHost.nextScreen(lobby).getClass());
    }

    private TabLayout tabs() {
        // The bottom tab bar has no id of its own, so it is taken as the last child of the chat
        // preview's parent; adding a view after it in that layout would break this lookup.
        ViewGroup column = (ViewGroup) lobby.findViewById(R.id.global_chat_preview).getParent();
        return (TabLayout) column.getChildAt(column.getChildCount() - 1);
    }

    private View open(TabLayout tabs, int position, int viewId) {
        tabs.getTabAt(position).view.performClick();
        // A one-element array lets the lambda hand back the page, since a lambda can only capture
        // effectively final locals.
        View[] page = new View[1];
        // Only resumed fragments count, so a page left over from an earlier tab cannot match; the
        // assignment inside anyMatch never yields null, so it only records the page and never
        // changes the outcome.
        AppHost.waitFor("tab " + position, () -> lobby.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.isResumed() && f.getView() != null && f.getView().findViewById(viewId) != null && (page[0] = f.getView()) != null));
        return page[0];
    }

    private String text(int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) lobby.findViewById(id)).getText().toString();
    }

    /** From home's button to the poker tab; returns its list of ring tables once filled. */
    private RecyclerView pokerTab() {
        // The home fragment attaches asynchronously, so its play button is waited for before it is
        // clicked.
        AppHost.waitFor("home", () -> lobby.findViewById(R.id.fragment_home_play_poker) != null);
        lobby.findViewById(R.id.fragment_home_play_poker).performClick();
        RecyclerView[] rings = new RecyclerView[1];
        // The list is looked up again on every poll, because it may not exist yet when the wait
        // begins.
        AppHost.waitFor("the tables", () -> (rings[0] = lobby.findViewById(R.id.ring_game_recycler_view)) != null
                && names(rings[0]).size() == 4);
        return rings[0];
    }

    /** From the poker tab to its tournaments page; returns its list once filled. */
    private RecyclerView tournaments() {
        pokerTab();
        // The poker page is found as the parent of its quick-filter bar, so the tab_layout lookup
        // below searches that page and cannot hit the lobby's bottom bar.
        View poker = (View) lobby.findViewById(R.id.fragment_poker_quick_filters_tab_layout).getParent();
        ((TabLayout) poker.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        // The page's second tab holds the tournaments.
        AppHost.waitFor("the tournaments", () -> lobby.findViewById(R.id.tournament_recycler_view) != null
                && names(lobby.findViewById(R.id.tournament_recycler_view)).equals(List.of("Sunday Cup", "Freeroll")));
        return lobby.findViewById(R.id.tournament_recycler_view);
    }

    private static void layOut(View view) {
        // A fixed 600 by 2000 size makes RecyclerView bind as many rows as fit; rows beyond that
        // height are never created, and names() would not see them.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 2000);
    }

    /** The names of the rows shown, as a user reads them. */
    private static List<String> names(RecyclerView list) {
        // With no animator, removed rows leave at once instead of lingering as animating children
        // that getChildCount would still count.
        list.setItemAnimator(null);
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.lobby_table_item_name);
            // Rows without a name view, such as an empty placeholder row, are skipped, so an empty
            // list yields an empty result.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
