/*
 * Tests the hand history hub: the last ten hands, a street-by-street replay, cash sessions whose
 * hands load page by page, tournament sessions inside a custom date range, and refusal of an
 * unknown hand id. setUp logs in and opens the hub from the lobby's navigation item, so every test
 * starts on the hub with a fresh AppHost. Each click that opens a screen is followed by
 * AppHost.nextScreen, and list contents are polled with AppHost.waitFor because they arrive after
 * the screen opens.
 */
package com.melsaro.mobilepoker.ui.gamesessions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HandHistoryJobTest {

    private AppHost host;
    /**
     * The hand history hub, opened in setUp and shared by every step of a test.
     */
    private FragmentActivity hub;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        Activity lobby = AppHost.login("alice", "alice123");
        lobby.findViewById(R.id.navigation_item_hand_history).performClick();
        hub = (FragmentActivity) AppHost.nextScreen(lobby);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String handId(RecyclerView hands, int position) {
        // Does not scroll. The caller must have brought the position into view, or the wait never
        // sees a bound holder.
        AppHost.waitFor("hand row " + position, () -> hands.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) hands.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hand_session_item_hand_id)).getText().toString();
    }

    @Test
    public void lastTenHandsAreListed() {
        hub.findViewById(R.id.quick_hand_replay_last_ten_hands).performClick();
        RecyclerView hands = AppHost.nextScreen(hub).findViewById(R.id.activity_hand_sessions_recycler_view);
        // The most recent hand is listed first.
        assertEquals("#903004", handId(hands, 0));
        // The item count is polled because the list can still be filling after its first row is
        // bound.
        AppHost.waitFor("ten hands", () -> hands.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aListedHandIsReplayedStreetByStreet() {
        hub.findViewById(R.id.quick_hand_replay_last_ten_hands).performClick();
        Activity handsScreen = AppHost.nextScreen(hub);
        RecyclerView hands = handsScreen.findViewById(R.id.activity_hand_sessions_recycler_view);
        // Called only to wait for the first row to be bound; the id it returns is not needed here.
        handId(hands, 0);
        // the launcher, finished but kept by Robolectric, answered the login with a lobby too
        while (shadowOf(handsScreen).getNextStartedActivity() != null) {
            // Draining the queue leaves only the intent that the replay click starts for
            // nextScreen to take.
            continue;
        }
        hands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hand_session_item_replay).performClick();
        Activity table = AppHost.nextScreen(handsScreen);
        TextView hand = table.findViewById(R.id.tableHandId);
        AppHost.waitFor("the replayed hand", () -> hand.getText().toString().equals("Hand #903004"));
        assertEquals(View.VISIBLE, table.findViewById(R.id.handReplayCommandsContainer).getVisibility());
        ViewGroup board = (ViewGroup) ((ViewGroup) table.findViewById(R.id.cardContainer)).getChildAt(0);
        // The board is empty before the first step of the replay.
        assertEquals(0, board.getChildCount());
        table.findViewById(R.id.replayNextButton).performClick();
        // One step forward deals the flop, three cards.
        AppHost.waitFor("the flop", () -> board.getChildCount() == 3);
        table.findViewById(R.id.replayPlayPauseButton).performClick();
        // Play then runs the remaining streets on its own until the river's fifth card is on the
        // board.
        AppHost.waitFor("the river", () -> board.getChildCount() == 5);
        // Stop closes the replay screen.
        table.findViewById(R.id.replayStopButton).performClick();
        AppHost.waitFor("the replay closed", table::isFinishing);
    }

    @Test
    public void lastCashSessionsOpenTheirHandsPageByPage() {
        hub.findViewById(R.id.quick_hand_replay_show_games).performClick();
        Activity sessions = AppHost.nextScreen(hub);
        ViewGroup list = sessions.findViewById(R.id.table_sessions_list);
        // The list holds two children and the session checked is the second one.
        AppHost.waitFor("the sessions", () -> list.getChildCount() == 2);
        assertEquals("Demo Hold'em, 2026-12-01 20:00:00: 60 hands, $32.00", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Activity handsScreen = AppHost.nextScreen(sessions);
        assertEquals("Demo Hold'em (901)", ((Toolbar) handsScreen.findViewById(R.id.poker_toolbar)).getTitle().toString());
        RecyclerView hands = handsScreen.findViewById(R.id.activity_hand_sessions_recycler_view);
        // The first page holds 50 hands.
        AppHost.waitFor("the first page", () -> hands.getAdapter().getItemCount() == 50);
        // Scrolling to the last row of the first page loads the next one. The session's 60 hands
        // then give 50 plus 10 in the adapter.
        hands.scrollToPosition(49);
        assertEquals("#901010", handId(hands, 49));
        AppHost.waitFor("the second page", () -> hands.getAdapter().getItemCount() == 60);
    }

    @Test
    public void tournamentSessionsBetweenDates() {
        hub.findViewById(R.id.quick_hand_replay_tournaments_sessions_container).performClick();
        // Switches the search from the preset ranges to a custom range before the start date is
        // opened.
        hub.findViewById(R.id.quick_hand_replay_custom_date_sessions_radio_button).performClick();
        hub.findViewById(R.id.quick_hand_replay_custom_date_from_container).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 is the twelfth month.
        picker.updateDate(2026, 11, 1);
        // Confirming the picker writes the date into the from field, which is polled because the
        // update is not immediate.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView from = hub.findViewById(R.id.quick_hand_replay_custom_date_from);
        AppHost.waitFor("the from date", () -> from.getText().toString().equals("12/01/2026"));
        ((TextView) hub.findViewById(R.id.quick_hand_replay_custom_date_to)).setText("12/07/2026");
        // The end date was typed straight into its field, and the search uses it just as it would
        // a picked date.
        hub.findViewById(R.id.quick_hand_replay_show_games).performClick();
        Activity sessions = AppHost.nextScreen(hub);
        ViewGroup list = sessions.findViewById(R.id.table_sessions_list);
        // Exactly one tournament session falls inside the range.
        AppHost.waitFor("the sessions", () -> list.getChildCount() == 1);
        assertEquals("Sunday Freeroll, 2026-12-06 18:00:00: 4 hands, -$43.50", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void replayOfAnUnknownHandIsRefused() {
        // Submit is pressed once while the hand id field is still empty, before an id is typed.
        hub.findViewById(R.id.quick_hand_replay_hand_id_submit).performClick();
        ((EditText) hub.findViewById(R.id.quick_hand_replay_hand_id_edit_text)).setText("123456");
        hub.findViewById(R.id.quick_hand_replay_hand_id_submit).performClick();
        // The refusal arrives as the error dialog, found by its fragment tag.
        Dialog dialog = AppHost.dialog(hub, "StockActivity.ErrorTag");
        assertEquals(hub.getString(R.string.hand_replay_error), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
