/*
 * Robolectric tests for everything around a seated player's game at the poker table: the settings
 * drawer, the side panel's chat, quick-chat, gif, mute, history and statistics tabs, dealer tips,
 * player info and notes, straddle, run it twice, rabbit hunting, the casino shortcut and spells.
 * Each test starts an AppHost, seats alice through seat or seatWithBob, and uses the server's
 * operator to add players, award spells, set timers or switch table options. tab opens the side
 * panel and waits for the chosen page's fragment to have a view. Checks poll with AppHost.waitFor
 * against the views and the PokerData read through the host's service.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The table's drawer, chat, history and side features (jobs of shared/notes/jobs-table.md).
 */
@RunWith(RobolectricTestRunner.class)
public class TableSideJobTest {

    /**
     * Fresh for every test and stopped in tearDown, so the server's state never carries from one
     * test to the next.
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

    /**
     * Read through the service on every call, so the lambdas given to waitFor see the current
     * data.
     */
    private PokerData data() {
        return host.getService().getPokerData();
    }

    /** Logs in, opens the first ring table and buys in at the minimum. */
    private PokerTableActivity seat() {
        // Row 0 is opened as alice, and the buy is made at the minimum with no refused attempt
        // first.
        return host.buyInAtMinimum((PokerTableActivity) AppHost.openRing(AppHost.login("alice", "alice123"), 0));
    }

    private PokerTableActivity seatWithBob() {
        PokerTableActivity table = seat();
        // The table id comes from the buy-in just made, so this has to follow seat.
        host.getServer().operator().seatDemoPlayer("bob", data().getActiveTableId());
        return table;
    }

    /** Opens the side panel on the tab of the position and returns its page once shown. */
    private static View tab(PokerTableActivity table, int position, Class<? extends Fragment> page) {
        // The chat button opens the side panel; its tabs may be added later, so the count is
        // polled before the position is selected.
        table.findViewById(R.id.tableChatButton).performClick();
        TabLayout tabs = table.findViewById(R.id.tab_layout);
        AppHost.waitFor("the tabs", () -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        Fragment[] found = new Fragment[1];
        // The array lets the lambda keep the first fragment of the wanted class; the wait ends
        // only once that fragment has a view, which is then returned.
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
        // Opens the drawer. The storage read from the activity is the one the drawer's switches
        // write.
        table.findViewById(R.id.navigation_open_settings).performClick();
        TableSettingsPreferenceStorage storage = table.getTableSettingsStorage();
        table.findViewById(R.id.navigation_item_mute).performClick();
        table.findViewById(R.id.navigation_item_warn_fold).performClick();
        // One click each turns mute on and the fold warning off, so the warning has to start
        // switched on.
        assertTrue(storage.getMuteStatus() && !storage.getWarnFoldStatus());
        View emptySeat = table.findViewById(R.id.player_view_2);
        // Seat 2 is empty, and empty seats are shown until the switch is clicked.
        AppHost.waitFor("empty seats shown", emptySeat::isShown);
        table.findViewById(R.id.navigation_item_show_empty_seat).performClick();
        // Hidden seats become INVISIBLE, not GONE, so they keep their place in the layout.
        AppHost.waitFor("empty seats hidden", () -> emptySeat.getVisibility() == View.INVISIBLE);
        table.findViewById(R.id.navigation_item_auto_muck).performClick();
        // Auto muck is kept by the server and read back from the member profile's preferences.
        AppHost.waitFor("auto muck kept by the server", () -> data().getMemberProfile().getPreferencesMessageData().isAutoMuck());
        table.findViewById(R.id.navigation_item_keep_screen_on).performClick();
        assertTrue(storage.getKeepScreenOnStatus());
        // Keep-screen-on must be stored and must also set the window's flag.
        assertTrue((table.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void typedChatReachesTheListAndTheSeatAndAnEmptyOneIsNotSent() {
        PokerTableActivity table = seat();
        View chat = tab(table, 0, com.melsaro.mobilepoker.ui.table.chat.ChatFragment.class);
        EditText field = chat.findViewById(R.id.chatEditText);
        // A message of spaces only is sent first; the list ending up with a single line shows that
        // it was dropped.
        field.setText("  ");
        chat.findViewById(R.id.chatSendButton).performClick();
        field.setText("hello all");
        chat.findViewById(R.id.chatSendButton).performClick();
        RecyclerView lines = chat.findViewById(R.id.chatRecyclerView);
        AppHost.waitFor("the line", () -> lines.getAdapter().getItemCount() == 1);
        // The list shows the line as name, colon and text, while the seat's bubble shows only the
        // text.
        assertEquals("alice: hello all", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("hello all", text(table.findViewById(R.id.player_view_0), R.id.chat_text));
    }

    @Test
    public void quickChatShowsTheBubbleOnTheSeatOnce() {
        PokerTableActivity table = seat();
        View quick = tab(table, 1, com.melsaro.mobilepoker.ui.table.chat.QuickChatFragment.class);
        RecyclerView items = quick.findViewById(R.id.itemsRecyclerView);
        AppHost.waitFor("quick chat items", () -> items.getChildCount() > 0);
        // The first quick-chat item is expected to be "Good luck".
        items.getChildAt(0).findViewById(R.id.quickChatTextView).performClick();
        View seat = table.findViewById(R.id.player_view_0);
        AppHost.waitFor("the bubble", () -> text(seat, R.id.chat_text).equals("Good luck"));
        // one tap, one message: a line typed after it is the history's second
        View chat = tab(table, 0, com.melsaro.mobilepoker.ui.table.chat.ChatFragment.class);
        ((EditText) chat.findViewById(R.id.chatEditText)).setText("after");
        chat.findViewById(R.id.chatSendButton).performClick();
        // The table's chat history counts the quick-chat message once and the typed line once, so
        // its size is 2.
        var history = data().getActiveTable().getChatHistory();
        AppHost.waitFor("the line after it", () -> history.stream().anyMatch(line -> "after".equals(line.getMessage())));
        assertEquals(2, history.size());
    }

    @Test
    public void historyLogsTheHand() {
        PokerTableActivity table = seatWithBob();
        // Tab 4 is the history page; only the rows laid out are searched for the hand id.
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
    public void thePreviousHandIsReplayedFromTheTable() {
        PokerTableActivity table = seatWithBob();
        View call = table.findViewById(R.id.checkCallButton);
        // Calls whenever possible, until the first hand has ended and its id has moved to the
        // previous-hand field.
        AppHost.waitFor("the previous hand's id", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return text(table.getWindow().getDecorView(), R.id.tablePreviousHandId).contains("101001");
        });
        // Empties the shadow's queue of started activities, so the next activity taken from it is
        // the one this tap starts.
        while (shadowOf(table).getNextStartedActivity() != null) {
            continue;
        }
        // Tapping the previous hand's id opens the replay screen.
        table.findViewById(R.id.previousIdContainer).performClick();
        Activity replay = AppHost.nextScreen(table);
        AppHost.waitFor("the replayed hand", () -> text(replay.getWindow().getDecorView(), R.id.tableHandId).equals("Hand #101001"));
        assertTrue(replay.findViewById(R.id.handReplayCommandsContainer).isShown());
        // Stopping the replay must hide its commands and show the live table again in the same
        // activity: alice's seat, and a hand id other than the replayed one.
        replay.findViewById(R.id.replayStopButton).performClick();
        AppHost.waitFor("back at the table", () -> !replay.findViewById(R.id.handReplayCommandsContainer).isShown()
                && text(replay.getWindow().getDecorView(), R.id.playerName).equals("alice")
                && !text(replay.getWindow().getDecorView(), R.id.tableHandId).equals("Hand #101001"));
    }

    @Test
    public void statisticsOfThePlayersAtTheTable() {
        PokerTableActivity table = seatWithBob();
        // kept with the table's data, which the tab is built from when it opens
        AppHost.waitFor("the statistics kept", () -> data().getActiveTable().getPlayerStatistics().size() == 2);
        View stats = tab(table, 5, com.melsaro.mobilepoker.ui.table.chat.playerstatistics.PlayerStatisticsFragment.class);
        RecyclerView rows = stats.findViewById(R.id.player_statistics_recycler_view);
        AppHost.waitFor("two players", () -> rows.getChildCount() == 2);
        // alice's row comes first of the two.
        assertEquals("alice", text(rows.getChildAt(0), R.id.statsNameTextView));
    }

    @Test
    public void dealerTipBeforeTheFirstHand() {
        PokerTableActivity table = seat();
        View dealer = table.findViewById(R.id.tableDealerView);
        // The dealer view shows even before a hand begins, when alice sits alone.
        AppHost.waitFor("the dealer", dealer::isShown);
        dealer.performClick();
        Dialog tip = AppHost.dialog(table, DealerTipDialog.class.getSimpleName());
        // Before the first hand, the strip tip is offered.
        assertEquals(View.VISIBLE, tip.findViewById(R.id.dealerStripContainer).getVisibility());
    }

    @Test
    public void dealerTipOnlyWhatTheChipsAllow() {
        PokerTableActivity table = seatWithBob();
        View dealer = table.findViewById(R.id.tableDealerView);
        // The image url tag is set once the dealer picture has loaded; it is saved to tell when
        // the dealer changes.
        AppHost.waitFor("the dealer", () -> dealer.isShown() && dealer.getTag(R.id.image_util_url_tag) != null);
        Object before = dealer.getTag(R.id.image_util_url_tag);
        dealer.performClick();
        Dialog tip = AppHost.dialog(table, DealerTipDialog.class.getSimpleName());
        // 20 big blinds in chips pay the strip tip (10) but not the replace tip (50)
        assertEquals(View.GONE, tip.findViewById(R.id.dealerReplaceContainer).getVisibility());
        // Paying the strip tip must bring a dealer with a different picture url.
        tip.findViewById(R.id.dealer_strip_tip).performClick();
        AppHost.waitFor("another dealer", () -> !before.equals(dealer.getTag(R.id.image_util_url_tag)));
    }

    @Test
    public void gifEmoticonPlaysOnTheSeat() {
        PokerTableActivity table = seat();
        View gifs = tab(table, 2, com.melsaro.mobilepoker.ui.table.chat.GifChatFragment.class);
        RecyclerView items = gifs.findViewById(R.id.itemsRecyclerView);
        // The gif tab is expected to hold two emoticons.
        AppHost.waitFor("the gifs", () -> items.getChildCount() == 2);
        items.getChildAt(0).findViewById(R.id.gifEmoticonImageView).performClick();
        View emoticon = table.findViewById(R.id.player_view_0).findViewById(R.id.emoticonPlayerImageView);
        // The seat must show the emoticon view with an image url set on it.
        AppHost.waitFor("the gif on the seat", () -> emoticon.isShown() && emoticon.getTag(R.id.image_util_url_tag) != null);
    }

    @Test
    public void theGifTabShowsTheEmoticonsLeftAndTheirPace() {
        PokerTableActivity table = seat();
        View gifs = tab(table, 2, com.melsaro.mobilepoker.ui.table.chat.GifChatFragment.class);
        // The count is polled because it may be filled in after the page's view exists.
        AppHost.waitFor("the count", () -> text(gifs, R.id.emoticonCountTextView).equals("Emoticons left: 10"));
        assertEquals("One emoticon every 2 s at the table, every 5 s per player", text(gifs, R.id.emoticonDelayTextView));
    }

    @Test
    public void mutedChatKeepsTheLineButShowsNoBubble() {
        PokerTableActivity table = seat();
        // Tab 3 switches off classic chat bubbles before any line is typed.
        tab(table, 3, com.melsaro.mobilepoker.ui.table.chat.MuteChatFragment.class).findViewById(R.id.dontShowClassicChat).performClick();
        View chat = tab(table, 0, com.melsaro.mobilepoker.ui.table.chat.ChatFragment.class);
        ((EditText) chat.findViewById(R.id.chatEditText)).setText("quiet");
        chat.findViewById(R.id.chatSendButton).performClick();
        RecyclerView lines = chat.findViewById(R.id.chatRecyclerView);
        AppHost.waitFor("the line", () -> lines.getAdapter().getItemCount() == 1);
        // The line still reaches the list, but the seat's bubble text stays empty.
        assertEquals("", text(table.findViewById(R.id.player_view_0), R.id.chat_text));
    }

    @Test
    public void playerInfoOnATapOnHisSeat() {
        PokerTableActivity table = seatWithBob();
        View bob = table.findViewById(R.id.player_view_1);
        AppHost.waitFor("bob seated", () -> text(bob, R.id.playerName).equals("bob"));
        // A tap on the seat's click area opens PlayerInfoDialog for that player.
        bob.findViewById(R.id.clickArea).performClick();
        Dialog info = AppHost.dialog(table, com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog.class.getSimpleName());
        assertEquals("bob", text(info.getWindow().getDecorView(), R.id.player_info_name));
    }

    @Test
    public void aColouredNoteOnAPlayerIsKeptAndShownOnHisSeat() {
        PokerTableActivity table = seatWithBob();
        View bob = table.findViewById(R.id.player_view_1);
        AppHost.waitFor("bob seated", () -> text(bob, R.id.playerName).equals("bob"));
        bob.findViewById(R.id.clickArea).performClick();
        String tag = com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog.class.getSimpleName();
        androidx.appcompat.app.AlertDialog info = (androidx.appcompat.app.AlertDialog) AppHost.dialog(table, tag);
        ((EditText) info.findViewById(R.id.player_info_note)).setText("calls too much");
        ((ViewGroup) info.findViewById(R.id.player_info_note_colors)).getChildAt(1).performClick();
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View note = bob.findViewById(R.id.note_image_view);
        AppHost.waitFor("the note on the seat", note::isShown);
        assertEquals(R.drawable.note_red, shadowOf(((android.widget.ImageView) note).getDrawable()).getCreatedFromResId());
        // Waits for the dialog fragment to be gone, so that the next lookup finds a newly opened
        // dialog and not this one.
        AppHost.waitFor("the dialog closed", () -> table.getSupportFragmentManager().findFragmentByTag(tag) == null);
        bob.findViewById(R.id.clickArea).performClick();
        // The saved note must be loaded back into the reopened dialog.
        assertEquals("calls too much", ((EditText) AppHost.dialog(table, tag).findViewById(R.id.player_info_note)).getText().toString());
    }

    @Test
    public void aMutedPlayerShowsTheMutedIcon() {
        PokerTableActivity table = seatWithBob();
        View bob = table.findViewById(R.id.player_view_1);
        AppHost.waitFor("bob seated", () -> text(bob, R.id.playerName).equals("bob"));
        bob.findViewById(R.id.clickArea).performClick();
        // Muting from the info dialog must bring up the muted icon on bob's seat.
        AppHost.dialog(table, com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog.class.getSimpleName()).findViewById(R.id.player_info_mute).performClick();
        AppHost.waitFor("the muted icon", bob.findViewById(R.id.mutedPlayerIcon)::isShown);
    }

    @Test
    public void myFoldedCardsShowWhileIHoldMySeat() {
        // Long timers stop the demo players from acting alone; each poll plays one demo turn until
        // alice's fold button shows.
        host.getServer().operator().setTurnMillis(600_000);
        host.getServer().operator().setDemoMillis(600_000);
        PokerTableActivity table = seatWithBob();
        host.getServer().operator().seatDemoPlayer("carol", data().getActiveTableId());
        View fold = table.findViewById(R.id.foldButton);
        AppHost.waitFor("my turn", () -> {
            host.getServer().operator().playDemoTurn(data().getActiveTableId());
            return fold.isShown();
        });
        fold.performClick();
        AppHost.waitFor("folded", () -> {
            // The fold warning appears only if it is switched on in the stored settings, so it is
            // confirmed only when its dialog is showing.
            DialogFragment warning = (DialogFragment) table.getSupportFragmentManager().findFragmentByTag(FoldDialog.TAG);
            if (warning != null && warning.getDialog() != null) {
                warning.getDialog().findViewById(R.id.foldDialogFoldBtn).performClick();
            }
            // and the turn passed on, the last message before the demos hold
            return data().getActiveTable().getMyData().isHasFold() && !data().getActiveTable().getPlayerTurnChangeData().isMyTurn();
        });
        View seat = table.findViewById(R.id.player_view_0);
        ViewGroup cards = seat.findViewById(R.id.playerCardsContainer);
        AppHost.waitFor("no cards", () -> cards.getChildCount() == 0);
        View hold = seat.findViewById(R.id.clickArea);
        // The touch listener is called directly through the shadow: pressing shows the two folded
        // cards, and releasing hides them.
        shadowOf(hold).getOnTouchListener().onTouch(hold, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppHost.waitFor("the folded cards", () -> cards.getChildCount() == 2);
        shadowOf(hold).getOnTouchListener().onTouch(hold, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.waitFor("hidden again", () -> cards.getChildCount() == 0);
    }

    @Test
    public void straddleSwitchedOnFromItsIcon() {
        PokerTableActivity table = seat();
        View icon = table.findViewById(R.id.straddleIcon);
        AppHost.waitFor("the straddle icon", icon::isShown);
        icon.performClick();
        // The straddle options are added as a separate window; the last view in the window
        // manager's list is the newest one.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(table.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.straddleSwitch).performClick();
        // Switching on is seen only through the drawable resource that the icon's background was
        // created from.
        AppHost.waitFor("straddle on", () -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.straddle_background_on);
    }

    @Test
    public void runItTwiceChosenAtTheTableDealsTheAllInBoardTwice() throws InterruptedException {
        PokerTableActivity table = seatWithBob();
        TextView label = table.findViewById(R.id.run2timeState);
        // Before a choice, the label reads "ask".
        AppHost.waitFor("the run-it-twice label", () -> label.getText().toString().equals("Run it twice: ask"));
        table.findViewById(R.id.navigation_open_settings).performClick();
        assertEquals(View.VISIBLE, table.findViewById(R.id.r2t_container).getVisibility());
        table.findViewById(R.id.r2t_label_container).performClick();
        table.findViewById(R.id.table_r2t_radio_on).performClick();
        // Choosing on changes the text and turns it green.
        AppHost.waitFor("on", () -> label.getText().toString().equals("Run it twice") && label.getCurrentTextColor() == Color.GREEN);
        // The second board is child 1 of the card container and is hidden unless the board is run
        // twice.
        View secondBoard = ((ViewGroup) table.findViewById(R.id.cardContainer)).getChildAt(1);
        View allIn = table.findViewById(R.id.allInButton);
        // the table's next snapshot draws one board again: each message is looked at as it comes
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The main looper is run one task at a time for up to 20 seconds, so the second board is
        // seen the moment it shows. When the looper is idle, the thread sleeps 20 ms to let
        // messages arrive.
        for (long end = System.currentTimeMillis() + 20000; secondBoard.getVisibility() != View.VISIBLE; ) {
            assertTrue("the second board", System.currentTimeMillis() < end);
            if (allIn.isShown()) {
                allIn.performClick();
            }
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                looper.runOneTask();
            }
        }
        View won = table.findViewById(R.id.handWonContainer);
        AppHost.waitFor("both boards paid", () -> text(won, R.id.informationTextView).contains(" won with a "));
    }

    @Test
    public void rabbitHuntAfterAHandEndedBeforeTheRiver() {
        // alice, first to act, lets her time run out: she folds and sits out, so no hand follows
        host.getServer().operator().setTurnMillis(500);
        // Rabbit hunting is switched on for table 101 before anyone sits.
        host.getServer().operator().setRabbitHunting(101, true);
        PokerTableActivity table = seatWithBob();
        View rabbit = table.findViewById(R.id.rabbitHunting);
        // alice's fold by time-out ends the hand before the river, which offers the hunt.
        AppHost.waitFor("the offer", rabbit::isShown);
        rabbit.performClick();
        View said = table.findViewById(R.id.rabbitHuntingContainer);
        AppHost.waitFor("the announcement", () -> said.isShown() && text(said, R.id.informationTextView).equals("alice asked for a rabbit hunt"));
        // The first board inside the card container must fill up to five cards.
        ViewGroup board = (ViewGroup) ((ViewGroup) table.findViewById(R.id.cardContainer)).getChildAt(0);
        AppHost.waitFor("the whole board", () -> board.getChildCount() == 5);
    }

    @Test
    public void casinoShortcutOpensTheCasinoOfTheTileLobby() {
        // The tile lobby opens on a home page, where Play Poker leads to the ring tables.
        host.getServer().operator().setTileLobby(true);
        Activity lobby = AppHost.login("alice", "alice123");
        AppHost.waitFor("home", () -> lobby.findViewById(R.id.fragment_home_play_poker) != null);
        lobby.findViewById(R.id.fragment_home_play_poker).performClick();
        AppHost.waitFor("rings", () -> lobby.findViewById(R.id.ring_game_recycler_view) != null);
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        AppHost.waitFor("ring rows", () -> {
            // The rows are measured and laid out by hand at 600 by 2000 pixels so that the
            // recycler builds its rows.
            rings.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rings.layout(0, 0, 600, 2000);
            return rings.getChildCount() > 0 && rings.getChildAt(0).findViewById(R.id.lobby_table_item_name) != null;
        });
        // Empties the queue of started activities, so the table taken next is the one this tap
        // starts.
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            continue;
        }
        rings.getChildAt(0).performClick();
        PokerTableActivity table = (PokerTableActivity) AppHost.nextScreen(lobby);
        View casino = table.findViewById(R.id.casinoTableBtn);
        AppHost.waitFor("the casino shortcut", casino::isShown);
        casino.performClick();
        // The shortcut must open the tile lobby showing its casino list.
        Activity tile = AppHost.nextScreen(table);
        AppHost.waitFor("the casino tab", () -> tile.findViewById(R.id.fragment_casino_recycler_view) != null);
    }

    @Test
    public void aSpellFromTheSpellBookIsCastOnceThreePlay() {
        PokerTableActivity table = seatWithBob();
        host.getServer().operator().awardSpell("alice", data().getActiveTableId(), "SKIP_BLIND_ONCE");
        View book = table.findViewById(R.id.spell_book_image);
        AppHost.waitFor("the spell book", book::isShown);
        book.performClick();
        // The spell list is the latest popup window opened.
        View spells = shadowOf(table.getApplication()).getLatestPopupWindow().getContentView();
        int[] at = new int[2];
        book.getLocationOnScreen(at);
        // the first showing already ends at the book's top
        assertTrue(((WindowManager.LayoutParams) spells.getRootView().getLayoutParams()).y < at[1]);
        spells.findViewById(R.id.spell_action_button).performClick();
        // With only two players the cast is refused, and the toast carries that string.
        AppHost.waitFor("refused with two players", () -> table.getString(R.string.spell_rejected_by_number_of_active_players)
                .equals(ShadowToast.getTextOfLatestToast()));
        host.getServer().operator().seatDemoPlayer("carol", data().getActiveTableId());
        // Waits for player id 1003 to appear at the table after carol is seated.
        AppHost.waitFor("carol seated", () -> data().getActiveTable().getPlayer(1003) != null);
        book.performClick();
        shadowOf(table.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spell_action_button).performClick();
        // The cast is confirmed by a toast formatted with the spell's name.
        AppHost.waitFor("cast", () -> table.getString(R.string.activated_spell, table.getString(R.string.spell_name_skip_blind_once))
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRotateSeatsSpellSwapsSeatsWithThePlayerPicked() {
        PokerTableActivity table = seatWithBob();
        host.getServer().operator().seatDemoPlayer("carol", data().getActiveTableId());
        host.getServer().operator().awardSpell("alice", data().getActiveTableId(), "ROTATE_SEATS");
        View book = table.findViewById(R.id.spell_book_image);
        AppHost.waitFor("the spell book", book::isShown);
        book.performClick();
        // Casting ROTATE_SEATS puts a pick icon on the other seats.
        shadowOf(table.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.spell_action_button).performClick();
        View bob = table.findViewById(R.id.player_view_1);
        AppHost.waitFor("bob's seat to pick", bob.findViewById(R.id.rotateSeatsIcon)::isShown);
        bob.findViewById(R.id.rotateSeatsIcon).performClick();
        View call = table.findViewById(R.id.checkCallButton);
        // the seats change between two hands
        AppHost.waitFor("alice in bob's seat", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return text(bob, R.id.playerName).equals("alice");
        });
        // The spell-executed info dialog is expected to be showing once the seats have changed.
        AppHost.dialog(table, com.melsaro.mobilepoker.ui.table.dialogs.SpellExecutedInfoDialog.class.getSimpleName());
    }
}
