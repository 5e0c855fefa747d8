/*
 * Tests features shared by the stock screens, each test starting a fresh AppHost and usually
 * logging alice in: lobby music and volume, messages sent while a screen is stopped, banners, a
 * forced update, About, log sharing, a casino game in a web view and the recent tables bar.
 * Robolectric shadows record media players, shown dialogs, windows and started intents, so the
 * tests can inspect what the app did without real playback or navigation. Server state is shaped
 * through the operator before login, the UI is driven with clicks and lifecycle calls, and
 * AppHost.waitFor polls until asynchronous replies arrive. tearDown stops the host after every
 * test.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.banner.BannerViewHolder;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableHolderFactory;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsJobTest {

    /**
     * Started in setUp and stopped in tearDown, so no server state carries from one test to the
     * next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void lobbyMusicPlaysAndTheVolumeDialogSetsItsVolume() {
        List<String> played = new ArrayList<>();
        // Every MediaPlayer the app builds adds its shadow here, so the newest player is always
        // the last entry.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Records each played source and gives it a 1000 ms duration with no preparation delay, so
        // players can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source.toString());
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        StockActivity lobby = (StockActivity) AppHost.login("alice", "alice123");
        // Exactly one source is played at login: the lobby's background music.
        assertEquals(1, played.size());
        ShadowMediaPlayer music = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        lobby.findViewById(R.id.navigation_item_media_volume).performClick();
        DialogFragment dialog = (DialogFragment) lobby.findFragmentByTag(MediaVolumeControlDialog.class, null);
        AppHost.waitFor("the volume dialog", () -> dialog.getDialog() != null);
        ((SeekBar) dialog.getDialog().findViewById(R.id.background_music_volume_seek_bar)).setProgress(30);
        assertEquals(30, lobby.getTableSettingsStorage().getBackgroundMusicVolume());
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        assertEquals(0.3f, music.getLeftVolume(), 0.001f);
        ((SeekBar) dialog.getDialog().findViewById(R.id.sounds_volume_seek_bar)).setProgress(40);
        // a table releases its players when the user leaves the app, and builds new ones on return
        StockActivity table = (StockActivity) AppHost.openRing(lobby, 0);
        // Instrumentation drives the stop and start callbacks directly, as leaving and returning
        // to the app would.
        Instrumentation home = InstrumentationRegistry.getInstrumentation();
        home.callActivityOnStop(table);
        home.callActivityOnStart(table);
        // The sound is played through a player built after the restart, so its 0.4 volume shows
        // the stored sounds setting of 40 was applied to the new player.
        table.playSound(null, R.raw.fold);
        assertEquals(0.4f, players.get(players.size() - 1).getLeftVolume(), 0.001f);
    }

    @Test
    public void messagesQueuedWhileAScreenIsAwayGoOutOnce() {
        StockActivity lobby = (StockActivity) AppHost.login("alice", "alice123");
        PokerData data = host.getService().getPokerData();
        int usd = data.getDefaultCurrency().getId();
        // The starting balance is read first, so the checks below are relative to it.
        long start = data.getCashCurrencyBalance(usd).getValue();
        Instrumentation home = InstrumentationRegistry.getInstrumentation();
        // While the lobby is stopped, both the local filter message and the server deposit are
        // queued rather than sent.
        home.callActivityOnStop(lobby);
        lobby.sendLocalMessage(search("oak"));
        lobby.sendMessage(DepositRequest.create(usd, 2500, Map.of()));
        home.callActivityOnStart(lobby);
        // Both effects must appear after the restart: the balance up by 2500 and the ring search
        // set to oak.
        AppHost.waitFor("the queued ones", () -> data.getCashCurrencyBalance(usd).getValue() == start + 2500
                && "oak".equals(data.getFilters(TableType.RING).getSearchedTableName()));
        // Sent while started, so it goes out at once; the stop and start that follow must not send
        // it a second time.
        lobby.sendLocalMessage(search("birch"));
        home.callActivityOnStop(lobby);
        home.callActivityOnStart(lobby);
        lobby.sendMessage(DepositRequest.create(usd, 1000, Map.of()));
        // After a further 1000 the balance must be exactly start + 3500; a replay of the earlier
        // 2500 deposit would make it start + 6000.
        AppHost.waitFor("each once", () -> data.getCashCurrencyBalance(usd).getValue() == start + 3500
                && "birch".equals(data.getFilters(TableType.RING).getSearchedTableName()));
    }

    /**
     * Builds a local request that sets the ring tables' name search.
     */
    private static LocalUpdateFilterRequest search(String name) {
        LocalUpdateFilterRequest request = LocalUpdateFilterRequest.create();
        request.setTableFilterName(name);
        request.setTableType(TableType.RING);
        return request;
    }

    @Test
    public void lobbyBannersOpenTheCashierAndThePage() {
        // Banner 1 with action 6 should open the cashier, banner 2 with action 1 and a url should
        // open that page.
        List<Map<String, Object>> banners = new ArrayList<>();
        banners.add(Map.of("id", 1, "action", 6, "filter", 0));
        banners.add(Map.of("id", 2, "action", 1, "filter", 0, "url", "http://127.0.0.1/promo"));
        host.getServer().operator().setSetting("banners", banners);
        Activity lobby = AppHost.login("alice", "alice123");
        RecyclerView bannerList = lobby.findViewById(R.id.ring_game_banners_recycler_view);
        AppHost.waitFor("the banners", () -> bannerList.getAdapter().getItemCount() == 2);
        ((BannerViewHolder) bannerList.findViewHolderForAdapterPosition(0)).bannerImage.performClick();
        assertEquals(CashierActivity.class, AppHost.nextScreen(lobby).getClass());
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
        // is scrolled and the looper idled until the second banner's holder exists.
        bannerList.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((BannerViewHolder) bannerList.findViewHolderForAdapterPosition(1)).bannerImage.performClick();
        // A VIEW intent means the page opens outside the app rather than in one of its screens.
        Intent page = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
    }

    @Test
    public void offeredUpdateIsDownloadedAndItsInstallIsForced() {
        // The second argument marks the published update as forced.
        host.getServer().operator().publishUpdate("2.6.0.1", true);
        // The launcher is set up and nextScreen gives the screen it opens, where the download
        // begins.
        Activity login = AppHost.nextScreen(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        String forced = login.getString(R.string.install_update_forced_message);
        AlertDialog[] shown = new AlertDialog[1];
        AppHost.waitFor("the install dialog", () -> {
            // the download's progress is looked at every half second of the app's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The install dialog is recognised by its forced-install message; the assignment only
            // records the match and never alters the result.
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                    && forced.equals(String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText())) && (shown[0] = (AlertDialog) d) != null);
        });
        AlertDialog dialog = shown[0];
        // A forced install cannot be cancelled and offers no negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // The positive button starts the install; idling lets the intent be issued before it is
        // read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(login).getNextStartedActivity();
        // The intent carries the APK mime type and a data uri for the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }

    @Test
    public void aboutShowsTheAppsVersion() {
        // The showAbout skin setting is what adds About to the settings drawer.
        host.getServer().operator().setSetting("skinSettings", Map.of("showAbout", true));
        Activity lobby = AppHost.login("alice", "alice123");
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        lobby.findViewById(R.id.navigation_item_about).performClick();
        Activity about = AppHost.nextScreen(lobby);
        assertEquals("Mobile Poker version 2.5.2.118", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void debugDialogSharesTheLogFile() {
        StockActivity lobby = (StockActivity) AppHost.login("alice", "alice123");
        new DebugController(lobby).showShareLogsDialog(lobby);
        DebugDialog dialog = lobby.findFragmentByTag(DebugDialog.class, null);
        AppHost.waitFor("the debug dialog", () -> dialog.getDialog() != null);
        // With no log file set, the share button is disabled.
        assertFalse(dialog.getDialog().findViewById(R.id.debug_share_button).isEnabled());
        dialog.dismiss();
        // The next lookup must find the new dialog rather than this one, so the wait lasts until
        // this fragment is removed.
        AppHost.waitFor("the dialog to close", () -> lobby.findFragmentByTag(DebugDialog.class, null) == null);
        // The log file is set to the path this dialog was given, so the line logged next lands in
        // the file the next dialog offers to share.
        PokerLog.setLogFile(new File(dialog.requireArguments().getString("log_file_path")));
        PokerLog.i("Table", "hand 12 dealt");
        new DebugController(lobby).showShareLogsDialog(lobby);
        DebugDialog withLog = lobby.findFragmentByTag(DebugDialog.class, null);
        AppHost.waitFor("the debug dialog", () -> withLog.getDialog() != null);
        withLog.getDialog().findViewById(R.id.debug_share_button).performClick();
        // Sharing starts a chooser; the intent it wraps in EXTRA_INTENT carries the log's text.
        Intent chooser = shadowOf(lobby).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("hand 12 dealt"));
    }

    @Test
    public void aCasinoGamePlaysInTheWebView() {
        // The game's address points at the stub server's HTTP port, so the web view loads a page
        // this test controls.
        String game = "http://127.0.0.1:" + host.getServer().getHttpPort() + "/casino/blackjack";
        host.getServer().operator().setSetting("tileLobbyEnabled", true);
        host.getServer().operator().setSetting("casinoEnabled", true);
        host.getServer().operator().setSetting("casinosInfo", List.of(game));
        Activity lobby = AppHost.login("alice", "alice123");
        // Same lookup as the tile lobby's bottom bar: its last child, where tab 3 is Casino.
        ViewGroup column = (ViewGroup) lobby.findViewById(R.id.global_chat_preview).getParent();
        ((TabLayout) column.getChildAt(column.getChildCount() - 1)).getTabAt(3).view.performClick();
        RecyclerView[] games = new RecyclerView[1];
        AppHost.waitFor("the casino games", () -> (games[0] = lobby.findViewById(R.id.fragment_casino_recycler_view)) != null
                && games[0].getChildCount() == 1);
        games[0].getChildAt(0).performClick();
        Activity casino = AppHost.nextScreen(lobby);
        WebView webView = casino.findViewById(R.id.webView);
        // The game counts as played once the web view's last loaded url equals the configured one.
        AppHost.waitFor("the game", () -> game.equals(shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void theRecentTablesBarReopensATableFromTheLobby() {
        Activity lobby = AppHost.login("alice", "alice123");
        // The stock lobby builds the ring list asynchronously, so it and its rows are awaited
        // before a row is tapped.
        AppHost.waitFor("rings", () -> lobby.findViewById(R.id.ring_game_recycler_view) != null);
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        AppHost.waitFor("ring rows", () -> rings.getChildCount() > 0);
        rings.getChildAt(0).performClick();
        Activity table = AppHost.nextScreen(lobby);
        PokerData data = host.getService().getPokerData();
        // The active table id is set only once the opened table is joined, and is read afterwards
        // for the final check.
        AppHost.waitFor("the table", () -> data.getActiveTableId() != PokerData.NO_ACTIVE_TABLE);
        int tableId = data.getActiveTableId();
        // Going home from the table moves it into the recent tables bar and clears the active
        // table.
        table.findViewById(R.id.navigation_home_button).performClick();
        RecyclerView bar = lobby.findViewById(R.id.recent_table_list_recycler_view);
        AppHost.waitFor("the table in the bar", () -> bar.getChildCount() == 1 && data.getActiveTableId() == PokerData.NO_ACTIVE_TABLE);
        ((RecentTableHolderFactory.ItemViewHolder) bar.findViewHolderForAdapterPosition(0)).clickView.performClick();
        assertEquals(PokerTableActivity.class, AppHost.nextScreen(lobby).getClass());
        // Reopening from the bar must restore the same table id that was active before.
        AppHost.waitFor("the table active", () -> data.getActiveTableId() == tableId);
    }
}
