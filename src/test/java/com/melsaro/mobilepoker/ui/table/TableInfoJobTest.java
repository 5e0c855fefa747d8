/*
 * Tests table features on the stock table screen: the anti-bot question, all-in-or-fold, the
 * waiting list, info for 72 and mixed tables, the mixed rotation, the 72 bonus, the time bank,
 * jackpot, bounty, call time and disconnection protection. Each test sets the table up through the
 * operator, opens the table by name from the lobby with open(), and for play buys in with seat().
 * Settings that shape a table go in before it is opened; seating bob afterwards gives the table a
 * second player so hands are dealt. Assertions poll the table's views with AppHost.waitFor, since
 * every change arrives from the server.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.stubserver.Operator;
import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The table's anti-bot check, all-in or fold, waiting list, information and side games (jobs of
 * shared/notes/jobs-table.md, §23, §28, §34).
 */
@RunWith(RobolectricTestRunner.class)
public class TableInfoJobTest {

    private AppHost host;
    /**
     * Taken from the host in setUp and shared by all tests to shape the server's tables and
     * players.
     */
    private Operator operator;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        operator = host.getServer().operator();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Read through the service on every call instead of being kept in a field.
     */
    private PokerData data() {
        return host.getService().getPokerData();
    }

    /**
     * Logs in and opens the ring table of the name from the lobby's list, whose rows may show for
     * a while the empty row of another page's list.
     */
    private static PokerTableActivity open(String name) {
        Activity lobby = AppHost.login("alice", "alice123");
        AppHost.waitFor("rings", () -> lobby.findViewById(R.id.ring_game_recycler_view) != null);
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        View[] row = new View[1];
        // Only a clickable row whose name matches is taken; if several match, the last one scanned
        // wins, and once found row[0] is never cleared.
        AppHost.waitFor(name, () -> {
            for (int i = 0; i < rings.getChildCount(); i++) {
                View child = rings.getChildAt(i);
                View label = child.findViewById(R.id.lobby_table_item_name);
                if (child.hasOnClickListeners() && label != null && text(label).equals(name)) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        // Drains every intent already recorded for the lobby, so the one nextScreen reads after
        // the click is the table's.
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            continue;
        }
        row[0].performClick();
        return (PokerTableActivity) AppHost.nextScreen(lobby);
    }

    /** Opens the first ring table and buys in at the minimum. */
    private PokerTableActivity seat() {
        // Oak is the first ring table; the helper needs this instance's host for the buy-in, so it
        // is not static.
        return host.buyInAtMinimum(open("Oak"));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aWrongAnswerToTheAntiBotQuestionSitsOut() {
        PokerTableActivity table = seat();
        // Sends alice a question with four, five and six as answers; tapping the first, four, is
        // wrong and must sit her out.
        operator.antiBot("alice", data().getActiveTableId(), "What is 2 + 3?", 1, "4", "5", "6");
        View panel = table.findViewById(R.id.antiBotContainer);
        AppHost.waitFor("the question", panel::isShown);
        assertEquals("What is 2 + 3?", text(table.findViewById(R.id.antiBotQuestionTextView)));
        ((ViewGroup) table.findViewById(R.id.antiBotAnswersContainer)).getChildAt(0).performClick();
        AppHost.waitFor("sat out", table.findViewById(R.id.table_seat_out_i_am_back)::isShown);
        // Once she is sat out, the question panel is hidden.
        assertFalse(panel.isShown());
    }

    @Test
    public void anAllInOrFoldTableOffersItsTwoMoves() {
        // A ten-minute turn keeps alice's turn from running out before she acts.
        operator.setTurnMillis(600_000);
        PokerTableActivity table = seat();
        // The mode is switched on after alice is seated, and bob's arrival deals the hand.
        operator.setAllInOrFold(data().getActiveTableId(), true);
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        View allIn = table.findViewById(R.id.aofAllInButton);
        AppHost.waitFor("all in or fold", allIn::isShown);
        // The all-in button shows the amount she would push, her whole minimum buy-in stack.
        assertEquals("All-in $2", text(allIn));
        View call = table.findViewById(R.id.checkCallButton);
        // The all-in click is made only once the check/call button shows that it is alice's turn.
        AppHost.waitFor("my turn", call::isShown);
        allIn.performClick();
        // A stack of 0 confirms every chip went in.
        AppHost.waitFor("all in", () -> data().getActiveTable().getMyData().getMoney() == 0);
    }

    @Test
    public void aFullTablesWaitingListGivesTheNextFreeSeat() {
        operator.setDemoMillis(50);
        // Bob and carol take table 104's seats, so Pine shows as full when alice opens it.
        operator.seatDemoPlayer("bob", 104);
        operator.seatDemoPlayer("carol", 104);
        PokerTableActivity table = open("Pine");
        View note = table.findViewById(R.id.waitListTextView);
        AppHost.waitFor("the table full", note::isShown);
        note.performClick();
        // Tapping the note joins the list, and its text changes straight away; the operator must
        // then see alice waiting.
        assertEquals("You are on the waiting list", text(note));
        AppHost.waitFor("on the list", () -> operator.isWaiting("alice", 104));
        // Bob leaving frees a seat; the buy-chips dialog offered for it must appear and the
        // waiting note hide.
        operator.leaveTable("bob", 104);
        AppHost.dialog(table, BuyChipsDialog.class.getSimpleName());
        assertFalse(note.isShown());
    }

    @Test
    public void theInfoButtonOfA72TableShowsTheSideGame() {
        // The value 5 set for table 101 appears in the popup as 5 BB.
        operator.setSeventyTwo(101, 5);
        PokerTableActivity table = open("Oak");
        View info = table.findViewById(R.id.table_info_view);
        AppHost.waitFor("the info button", info::isShown);
        info.performClick();
        // The popup is added as its own window, so it is found as the last view the window manager
        // shadow holds.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(table.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        assertEquals("Oak", text(popup.findViewById(R.id.info_popup_table_name)));
        assertEquals("5 BB", text(popup.findViewById(R.id.info_popup_stake_text)));
    }

    @Test
    public void theInfoButtonOfAMixedTableListsItsGames() {
        operator.setMixed(101, 8, 1, 10);
        PokerTableActivity table = open("Oak");
        View info = table.findViewById(R.id.table_info_view);
        AppHost.waitFor("the info button", info::isShown);
        info.performClick();
        // Setting 8 for table 101 shows as the dialog's first line, every 8 hands, followed by one
        // line per game.
        ViewGroup lines = AppHost.dialog(table, MixTableDetailsDialog.class.getSimpleName()).findViewById(R.id.level_list);
        AppHost.waitFor("the games", () -> lines.getChildCount() == 3);
        assertEquals("The game changes every 8 hands:", text(lines.getChildAt(0)));
        assertEquals("Omaha", text(lines.getChildAt(2)));
    }

    @Test
    public void aMixedTableShowsWhereItsRotationStands() {
        operator.setMixed(101, 8, 1, 10);
        PokerTableActivity table = seat();
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        View rotation = table.findViewById(R.id.mixVariantTextView);
        View banner = table.findViewById(R.id.variantChangeContainer).findViewById(R.id.informationTextView);
        // The rotation reads as the first game, hand 1 of 8, and the change banner names the same
        // game.
        AppHost.waitFor("the rotation", () -> rotation.isShown() && text(rotation).equals("1. Hold'em (1/8)")
                && text(banner).equals("Hold'em"));
        // the blinds show once, in the mixed layout
        assertTrue(table.findViewById(R.id.mixBlindsAnteTextView).isShown());
        // Of the two blinds labels, only the mixed layout's is shown.
        assertFalse(table.findViewById(R.id.blindsAnteTextView).isShown());
    }

    @Test
    public void aWonSeventyTwoShowsItsBonusOnTheSeat() {
        operator.setSeventyTwo(101, 10);
        PokerTableActivity table = seat();
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        View bob = table.findViewById(R.id.player_view_1);
        // Bob's name must be on seat 1 first, so the bonus is checked on the right seat.
        AppHost.waitFor("bob seated", () -> text(bob.findViewById(R.id.playerName)).equals("bob"));
        operator.seventyTwoWon("bob", data().getActiveTableId());
        // The operator reports bob won the 72, and his action text must show the bonus.
        AppHost.waitFor("the bonus", () -> text(bob.findViewById(R.id.player_action_text_view)).equals("72 bonus +$1"));
    }

    @Test
    public void aTurnThatRunsOutGoesOnIntoTheTimeBank() {
        // A 300 ms turn ends almost at once, so a counter above 30 can only come from the 60 000
        // ms time bank.
        operator.setTurnMillis(300);
        operator.setTimeBank(60_000);
        PokerTableActivity table = seat();
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        View mine = table.findViewById(R.id.player_view_0).findViewById(R.id.playerText);
        AppHost.waitFor("the time bank", () -> mine.isShown() && Integer.parseInt(text(mine)) > 30);
    }

    @Test
    public void aTurnDrawnAgainWhileTheTimeBankRunsGoesOnWithIt() {
        PokerTableActivity table = seat();
        PlayerData me = data().getActiveTable().getMyData();
        // The time bank is marked as started now with 60 000 ms left on the local data, then the
        // turn is drawn again directly; the counter must carry on from the bank, above 30, not
        // start over.
        me.setTimeBankStarted(System.currentTimeMillis());
        me.setTimeBalanceMillis(60_000);
        PlayerView seat = table.findViewById(R.id.player_view_0);
        seat.playerTurn(true, me, false, false, true, GameSpeed.NORMAL);
        View mine = seat.findViewById(R.id.playerText);
        AppHost.waitFor("the time bank", () -> mine.isShown() && Integer.parseInt(text(mine)) > 30);
    }

    @Test
    public void aShowdownWonWithTheJackpotsHandWinsIt() {
        // HIGH_CARD is the lowest hand rank, so whoever wins the showdown holds a qualifying hand;
        // 50 000 is shown as 500.
        operator.setJackpot(101, 50_000, "HIGH_CARD");
        PokerTableActivity table = seat();
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        assertEquals("Jackpot: 500", text(table.findViewById(R.id.jackPotTextView)));
        View call = table.findViewById(R.id.checkCallButton);
        View jackpot = table.findViewById(R.id.jackpotContainer);
        // Calls whenever alice's button shows, keeping her in the hand until the showdown brings
        // up the jackpot banner.
        AppHost.waitFor("the jackpot", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return jackpot.isShown();
        });
        // Either player may win the hand, so the banner is matched against both names.
        assertTrue(text(table.findViewById(R.id.jackpotTextView)).matches("(alice|bob) won the jackpot: \\$500"));
    }

    @Test
    public void theTablesBountyGoesToTheNextPotsWinner() {
        operator.setBounty(101, 1000);
        PokerTableActivity table = seat();
        View badge = table.findViewById(R.id.tableBountyLayout);
        AppHost.waitFor("the bounty", badge::isShown);
        // A bounty of 1000 is shown as $10.
        assertEquals("$10", text(table.findViewById(R.id.tableBountyTextView)));
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        View call = table.findViewById(R.id.checkCallButton);
        // Alice keeps calling until a pot is won, and the badge hides once the bounty is
        // collected.
        AppHost.waitFor("the bounty collected", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return !badge.isShown();
        });
    }

    @Test
    public void aSeatUnderCallTimeCountsItDown() {
        operator.setCallTime(600_000);
        PokerTableActivity table = seat();
        View callTime = table.findViewById(R.id.player_view_0).findViewById(R.id.playerCallTime);
        // Only the label's prefix is checked, since the counted-down time keeps changing.
        AppHost.waitFor("the call time", () -> callTime.isShown() && text(callTime).startsWith("Call time "));
    }

    @Test
    public void aDroppedPlayersSeatShowsItsProtection() {
        PokerTableActivity table = seat();
        operator.seatDemoPlayer("bob", data().getActiveTableId());
        View bob = table.findViewById(R.id.player_view_1);
        AppHost.waitFor("bob seated", () -> text(bob.findViewById(R.id.playerName)).equals("bob"));
        // The operator marks bob as dropped, and his seat must show the protection badge.
        operator.disconnectionProtection("bob", data().getActiveTableId(), 60);
        AppHost.waitFor("the protection", bob.findViewById(R.id.player_disconnection_protection_badge)::isShown);
    }
}
