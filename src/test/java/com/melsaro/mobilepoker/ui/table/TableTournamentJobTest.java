/*
 * Drives tournament play through the app under Robolectric: each test starts an AppHost with its
 * stub server, sets up and starts tournament 201 or Spin and Go 301 through the server's Operator,
 * then checks what alice's PokerTableActivity, its dialogs and the client's PokerData show. The
 * start helpers keep an order: register, wait until PokerData lists the registration, start the
 * tournament, then take the table screen the lobby opens. Dialogs are found by a fragment tag
 * equal to their class's simple name.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.stubserver.Operator;
import com.melsaro.mobilepoker.ui.dialogs.HandForHandDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentEndDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.table.dialogs.SpinAndGoSpinnerDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.PlayAgainTournamentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * A tournament the member registered in starts on the server: its table, its end and its info
 * (jobs of shared/notes/jobs-table.md, §23, §33).
 */
@RunWith(RobolectricTestRunner.class)
public class TableTournamentJobTest {

    private AppHost host;
    private Operator operator;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        operator = host.getServer().operator();
        // Ten minutes per turn, so nothing of alice's runs out while a test waits;
        // twoOutInTheSameHandTakeTwoPlaces lowers it so the re-entry offer lapses.
        operator.setTurnMillis(600_000);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private PokerData data() {
        return host.getService().getPokerData();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Alice registers in the Sunday Cup, which starts with bob filling it. */
    private PokerTableActivity start() {
        return start("bob");
    }

    /**
     * The names are the demo players seated beside alice; start() passes only bob, which makes a
     * two-player table.
     */
    private PokerTableActivity start(String... demoPlayers) {
        Activity lobby = AppHost.login("alice", "alice123");
        operator.registerInTournament("alice", 201);
        // The tournament is started only after the client's PokerData lists the registration, so
        // the start cannot race ahead of it.
        AppHost.waitFor("registered", () -> !data().getMyRegisteredTournamentSummaries().isEmpty());
        operator.startTournament(201, demoPlayers);
        return (PokerTableActivity) AppHost.nextScreen(lobby);
    }

    /** Alice goes all in with 7-2 against bob's aces, and busts. */
    private PokerTableActivity startAndBust() {
        // Stacked before start() so that the order is in place for the first hand dealt.
        operator.stackDeck(201, "As 2c Ah 7d 3s 4h 9c Jd Kc");
        PokerTableActivity table = start();
        View allIn = table.findViewById(R.id.allInButton);
        // Waiting for the all-in button to show is how these tests wait for alice's turn.
        AppHost.waitFor("my turn", allIn::isShown);
        allIn.performClick();
        return table;
    }

    /**
     * Finds the dialog by its tag, the dialog class's simple name, and presses its positive
     * button; callers pass a plain Activity, which is cast to the table.
     */
    private static void yes(Activity activity, Class<?> dialog) {
        ((AlertDialog) AppHost.dialog((PokerTableActivity) activity, dialog.getSimpleName())).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aBustedMemberReEntersWithTheStartingChips() {
        // Re-entry is switched on before the start, so busting offers TournamentReEntryDialog.
        operator.setReEntry(201, true);
        PokerTableActivity table = startAndBust();
        yes(table, TournamentReEntryDialog.class);
        // Money plus money bid also counts chips already posted as blinds, so the sum is the
        // 10,000 starting stack whatever was posted.
        AppHost.waitFor("the starting chips", () -> data().getActiveTable().getMyData() != null
                && data().getActiveTable().getMyData().getMoney() + data().getActiveTable().getMyData().getMoneyBid() == 10_000);
    }

    @Test
    public void playingAgainRegistersAndOpensTheTournamentDetails() {
        PokerTableActivity table = startAndBust();
        // The $20 buy-in and the $5000 balance come from the stub server's data for tournament 201
        // and alice.
        assertEquals("Play this tournament again? Buy-in: $20. Your balance: $5000.",
                text(AppHost.dialog(table, PlayAgainTournamentDialog.class.getSimpleName()).findViewById(R.id.message_dialog_text)));
        yes(table, PlayAgainTournamentDialog.class);
        AppHost.waitFor("the tournament's details", () -> {
            // getNextStartedActivity hands out each started intent once, so the wait keeps polling
            // until the intent it takes is the one for TournamentDetailsActivity.
            Intent next = Shadows.shadowOf(table).getNextStartedActivity();
            return next != null && TournamentDetailsActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(table.isFinishing());
    }

    @Test
    public void aTypedRaiseCountsWholeChips() {
        PokerTableActivity table = start();
        View raise = table.findViewById(R.id.betRaiseButton);
        AppHost.waitFor("my turn", raise::isShown);
        ((TextView) table.findViewById(R.id.betAmountEditText)).setText("1000");
        // The label must carry the typed 1000 unchanged, as whole chips.
        assertTrue(text(raise), text(raise).contains("1000"));
    }

    @Test
    public void twoOutInTheSameHandTakeTwoPlaces() {
        // Re-entry is on so that alice's offer has to lapse, through the short turn time below,
        // before her place is shown.
        operator.setReEntry(201, true);
        // bob's aces against carol's and my 7-2
        operator.stackDeck(201, "As 2c 2d Ah 7h 7d 3s 4h 9c Jd Kc");
        PokerTableActivity table = start("bob", "carol");
        View allIn = table.findViewById(R.id.allInButton);
        AppHost.waitFor("my turn", allIn::isShown);
        allIn.performClick();
        // the re-entry offer runs out unanswered
        operator.setTurnMillis(500);
        // alice and carol go out in the same hand yet take separate places, and alice's is 3.
        assertEquals("You finished in place 3.",
                text(AppHost.dialog(table, TournamentEndDialog.class.getSimpleName()).findViewById(R.id.message_dialog_text)));
    }

    @Test
    public void handForHandShowsItsDialogUntilTheDirectorEndsIt() {
        PokerTableActivity table = start();
        // Waiting for alice's turn makes sure a hand is running before hand-for-hand is switched
        // on.
        AppHost.waitFor("my turn", table.findViewById(R.id.checkCallButton)::isShown);
        operator.setHandForHand(201, true);
        AppHost.dialog(table, HandForHandDialog.class.getSimpleName());
        operator.setHandForHand(201, false);
        AppHost.waitFor("its end", () -> table.getSupportFragmentManager().findFragmentByTag(HandForHandDialog.class.getSimpleName()) == null);
    }

    @Test
    public void aSpinAndGoStartsWithTheSpinnerStoppingAtItsMultiplier() {
        // Spin and Go 301 is opened before alice logs in, so it exists when she registers.
        operator.openSpinAndGo(301, "Spin");
        Activity lobby = AppHost.login("alice", "alice123");
        operator.registerInTournament("alice", 301);
        AppHost.waitFor("registered", () -> !data().getMyRegisteredTournamentSummaries().isEmpty());
        operator.startTournament(301, "bob", "carol");
        PokerTableActivity table = (PokerTableActivity) AppHost.nextScreen(lobby);
        // The multiplier is read from the client's own table summaries, cast to
        // TournamentSummaries for this table; the spinner must stop on it, e.g. 3 shows as x3.
        int multiplier = ((TournamentSummaries) data().getActiveTable().getTableSummariesData()).getSpinNGoMultiplier();
        assertEquals("x" + multiplier, text(AppHost.dialog(table, SpinAndGoSpinnerDialog.class.getSimpleName()).findViewById(R.id.message_dialog_text)));
    }

    @Test
    public void aStartedTournamentOpensItsTableAndDeals() {
        PokerTableActivity table = start();
        assertEquals(201, data().getActiveTableId());
        AppHost.waitFor("my turn", table.findViewById(R.id.checkCallButton)::isShown);
        assertEquals("bob", text(table.findViewById(R.id.player_view_1).findViewById(R.id.playerName)));
        // Player 1002 holds the 10,000 starting chips, again counting any blind already in money
        // bid.
        assertEquals(10_000, data().getActiveTable().getPlayer(1002).getMoney() + data().getActiveTable().getPlayer(1002).getMoneyBid());
    }

    @Test
    public void goingAllInUntilOneIsLeftEndsTheTournamentWithAPlace() {
        PokerTableActivity table = start();
        View allIn = table.findViewById(R.id.allInButton);
        // At most five hands, stopping as soon as TournamentEndDialog shows; the deck is not
        // stacked here, so the cards decide who wins.
        for (int i = 0; i < 5 && table.getSupportFragmentManager().findFragmentByTag(TournamentEndDialog.class.getSimpleName()) == null; i++) {
            // Read before the wait so the lambda compares against this hand's number; a new number
            // means the hand ended.
            long hand = data().getActiveTable().getTableInformation().getHandNumber();
            AppHost.waitFor("a hand's end", () -> {
                if (allIn.isShown()) {
                    allIn.performClick();
                }
                return data().getActiveTable().getTableInformation().getHandNumber() != hand
                        || table.getSupportFragmentManager().findFragmentByTag(TournamentEndDialog.class.getSimpleName()) != null;
            });
        }
        String result = text(AppHost.dialog(table, TournamentEndDialog.class.getSimpleName()).findViewById(R.id.message_dialog_text));
        // Either finish passes: place 2 if alice lost, or place 1 with the $40 prize if she won.
        assertTrue(result, result.equals("You finished in place 2.") || result.equals("You finished in place 1.\nYour prize: $40"));
    }

    @Test
    public void anOfferedAddOnIsBoughtWithTheBuyChipsButton() {
        PokerTableActivity table = start();
        AppHost.waitFor("my turn", table.findViewById(R.id.checkCallButton)::isShown);
        // The 1000 argument is what the label below shows as $10.
        operator.offerAddOn("alice", 201, 5000, 1000);
        View button = table.findViewById(R.id.pokerTableBuyChipsBtn);
        AppHost.waitFor("the add-on", button::isShown);
        assertEquals("Add-on: 5000 chips for $10", text(table.findViewById(R.id.pokerTableBuyChipsSecondaryBtn)));
        button.performClick();
        // 10,000 starting chips plus the 5000 of the add-on make 15,000.
        AppHost.waitFor("its chips", () -> data().getActiveTable().getMyData().getMoney() + data().getActiveTable().getMyData().getMoneyBid() == 15_000);
    }

    @Test
    public void theInfoButtonOfATournamentShowsItsNameAndPlayers() {
        PokerTableActivity table = start();
        View info = table.findViewById(R.id.table_info_view);
        AppHost.waitFor("the info button", info::isShown);
        info.performClick();
        // The info popup is a window of its own, so it is taken as the newest, last view that
        // Robolectric's window manager shadow lists.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(table.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        assertEquals("Sunday Cup", text(popup.findViewById(R.id.tournamentNameTextView)));
        // 2/2: alice and bob are both still playing.
        assertEquals("2/2", text(popup.findViewById(R.id.playersPlayingTextView)));
    }
}
