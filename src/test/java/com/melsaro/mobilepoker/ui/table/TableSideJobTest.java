package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The table's drawer, chat, history and side features (jobs of shared/notes/jobs-table.md).
 */
@RunWith(RobolectricTestRunner.class)
public class TableSideJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private PokerData data() {
        return host.getService().getPokerData();
    }

    /** Logs in, opens the first ring table and buys in at the minimum. */
    private PokerTableActivity seat() {
        Activity lobby = AppHost.login("alice", "alice123");
        AppHost.waitFor("rings", () -> lobby.findViewById(R.id.ring_game_recycler_view) != null);
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        AppHost.waitFor("ring rows", () -> rings.getChildCount() > 0);
        // the launcher, finished but kept by Robolectric, answered the login with a lobby too
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            continue;
        }
        rings.getChildAt(0).performClick();
        PokerTableActivity table = (PokerTableActivity) AppHost.nextScreen(lobby);
        Dialog buy = AppHost.dialog(table, BuyChipsDialog.class.getSimpleName());
        buy.findViewById(R.id.addChipsMin).performClick();
        buy.findViewById(R.id.addChipsBuy).performClick();
        AppHost.waitFor("chips on the table", () -> data().getActiveTable().getMyData() != null
                && data().getActiveTable().getMyData().getMoney() > 0);
        return table;
    }

    private PokerTableActivity seatWithBob() {
        PokerTableActivity table = seat();
        host.getServer().operator().seatDemoPlayer("bob", data().getActiveTableId());
        return table;
    }

    /** Opens the side panel on the tab of the position and returns its page once shown. */
    private static View tab(PokerTableActivity table, int position, Class<? extends Fragment> page) {
        table.findViewById(R.id.tableChatButton).performClick();
        TabLayout tabs = table.findViewById(R.id.tab_layout);
        AppHost.waitFor("the tabs", () -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        Fragment[] found = new Fragment[1];
        AppHost.waitFor(page.getSimpleName(), () -> (found[0] = table.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().orElse(null)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerSettingsAreStoredAndApplied() {
        PokerTableActivity table = seat();
        table.findViewById(R.id.navigation_open_settings).performClick();
        TableSettingsPreferenceStorage storage = table.getTableSettingsStorage();
        table.findViewById(R.id.navigation_item_mute).performClick();
        table.findViewById(R.id.navigation_item_warn_fold).performClick();
        assertTrue(storage.getMuteStatus() && !storage.getWarnFoldStatus());
        View emptySeat = table.findViewById(R.id.player_view_2);
        AppHost.waitFor("empty seats shown", emptySeat::isShown);
        table.findViewById(R.id.navigation_item_show_empty_seat).performClick();
        AppHost.waitFor("empty seats hidden", () -> emptySeat.getVisibility() == View.INVISIBLE);
        table.findViewById(R.id.navigation_item_auto_muck).performClick();
        AppHost.waitFor("auto muck kept by the server", () -> data().getMemberProfile().getPreferencesMessageData().isAutoMuck());
        table.findViewById(R.id.navigation_item_keep_screen_on).performClick();
        assertTrue(storage.getKeepScreenOnStatus());
        assertTrue((table.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void typedChatReachesTheListAndTheSeatAndAnEmptyOneIsNotSent() {
        PokerTableActivity table = seat();
        View chat = tab(table, 0, com.melsaro.mobilepoker.ui.table.chat.ChatFragment.class);
        EditText field = chat.findViewById(R.id.chatEditText);
        field.setText("  ");
        chat.findViewById(R.id.chatSendButton).performClick();
        field.setText("hello all");
        chat.findViewById(R.id.chatSendButton).performClick();
        RecyclerView lines = chat.findViewById(R.id.chatRecyclerView);
        AppHost.waitFor("the line", () -> lines.getAdapter().getItemCount() == 1);
        assertEquals("alice: hello all", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("hello all", text(table.findViewById(R.id.player_view_0), R.id.chat_text));
    }

    @Test
    public void quickChatShowsTheBubbleOnTheSeat() {
        PokerTableActivity table = seat();
        View quick = tab(table, 1, com.melsaro.mobilepoker.ui.table.chat.QuickChatFragment.class);
        RecyclerView items = quick.findViewById(R.id.itemsRecyclerView);
        AppHost.waitFor("quick chat items", () -> items.getChildCount() > 0);
        items.getChildAt(0).findViewById(R.id.quickChatTextView).performClick();
        View seat = table.findViewById(R.id.player_view_0);
        AppHost.waitFor("the bubble", () -> text(seat, R.id.chat_text).equals("Good luck"));
    }

    @Test
    public void historyLogsTheHand() {
        PokerTableActivity table = seatWithBob();
        View history = tab(table, 4, com.melsaro.mobilepoker.ui.table.chat.TableHistoryFragment.class);
        RecyclerView log = history.findViewById(R.id.tableHistoryRecyclerView);
        AppHost.waitFor("the hand in the log", () -> {
            for (int i = 0; i < log.getChildCount(); i++) {
                if (((TextView) log.getChildAt(i).findViewById(R.id.tableHistoryTextView)).getText().toString().contains("101001")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void statisticsOfThePlayersAtTheTable() {
        PokerTableActivity table = seatWithBob();
        View stats = tab(table, 5, com.melsaro.mobilepoker.ui.table.chat.playerstatistics.PlayerStatisticsFragment.class);
        RecyclerView rows = stats.findViewById(R.id.player_statistics_recycler_view);
        AppHost.waitFor("two players", () -> rows.getChildCount() == 2);
        assertEquals("alice", text(rows.getChildAt(0), R.id.statsNameTextView));
    }

    @Test
    public void dealerTipOnlyWhatTheChipsAllow() {
        PokerTableActivity table = seatWithBob();
        AppHost.waitFor("a turn", () -> data().getActiveTable().getPlayerTurnChangeData() != null);
        View dealer = table.findViewById(R.id.tableDealerView);
        AppHost.waitFor("the dealer", () -> dealer.isShown() && dealer.getTag(R.id.image_util_url_tag) != null);
        Object before = dealer.getTag(R.id.image_util_url_tag);
        dealer.performClick();
        Dialog tip = AppHost.dialog(table, DealerTipDialog.class.getSimpleName());
        // 20 big blinds in chips pay the strip tip (10) but not the replace tip (50)
        assertEquals(View.GONE, tip.findViewById(R.id.dealerReplaceContainer).getVisibility());
        tip.findViewById(R.id.dealer_strip_tip).performClick();
        AppHost.waitFor("another dealer", () -> !before.equals(dealer.getTag(R.id.image_util_url_tag)));
    }

    @Test
    public void gifEmoticonPlaysOnTheSeat() {
        PokerTableActivity table = seat();
        View gifs = tab(table, 2, com.melsaro.mobilepoker.ui.table.chat.GifChatFragment.class);
        RecyclerView items = gifs.findViewById(R.id.itemsRecyclerView);
        AppHost.waitFor("the gifs", () -> items.getChildCount() == 2);
        items.getChildAt(0).findViewById(R.id.gifEmoticonImageView).performClick();
        View emoticon = table.findViewById(R.id.player_view_0).findViewById(R.id.emoticonPlayerImageView);
        AppHost.waitFor("the gif on the seat", () -> emoticon.isShown() && emoticon.getTag(R.id.image_util_url_tag) != null);
    }

    @Test
    public void mutedChatKeepsTheLineButShowsNoBubble() {
        PokerTableActivity table = seat();
        tab(table, 3, com.melsaro.mobilepoker.ui.table.chat.MuteChatFragment.class).findViewById(R.id.dontShowClassicChat).performClick();
        View chat = tab(table, 0, com.melsaro.mobilepoker.ui.table.chat.ChatFragment.class);
        ((EditText) chat.findViewById(R.id.chatEditText)).setText("quiet");
        chat.findViewById(R.id.chatSendButton).performClick();
        RecyclerView lines = chat.findViewById(R.id.chatRecyclerView);
        AppHost.waitFor("the line", () -> lines.getAdapter().getItemCount() == 1);
        assertEquals("", text(table.findViewById(R.id.player_view_0), R.id.chat_text));
    }

    @Test
    public void playerInfoOnATapOnHisSeat() {
        PokerTableActivity table = seatWithBob();
        View bob = table.findViewById(R.id.player_view_1);
        AppHost.waitFor("bob seated", () -> text(bob, R.id.playerName).equals("bob"));
        bob.findViewById(R.id.clickArea).performClick();
        Dialog info = AppHost.dialog(table, com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog.class.getSimpleName());
        assertEquals("bob", text(info.getWindow().getDecorView(), R.id.player_info_name));
    }

    @Test
    public void straddleSwitchedOnFromItsIcon() {
        PokerTableActivity table = seat();
        View icon = table.findViewById(R.id.straddleIcon);
        AppHost.waitFor("the straddle icon", icon::isShown);
        icon.performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(table.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.straddleSwitch).performClick();
        AppHost.waitFor("straddle on", () -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.straddle_background_on);
    }
}
