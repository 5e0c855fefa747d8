/*
 * Robolectric tests that drive the poker table screen from login through buy-in and whole hands.
 * Each test gets a fresh AppHost in setUp and stops it in tearDown. The server's operator seats
 * demo players, sets turn timers or stacks the deck. The tests click real views and poll with
 * AppHost.waitFor until the views, or the PokerData read through the host's service, reach the
 * expected state. The helpers chain: join opens lobby row 0 as alice, buyIn first checks that a
 * too-small amount is refused, seat combines the two, and seatWithBob adds a demo player to the
 * table that is active after the buy-in.
 */
package com.melsaro.mobilepoker.ui.table;

import static com.melsaro.mobilepoker.AppHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.table.controllers.GestureViewController;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DepositNowDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The poker table: seat, buy in and play a hand against the stand-in (jobs of shared/notes/jobs-table.md).
 */
@RunWith(RobolectricTestRunner.class)
public class TableJobTest {

    /**
     * Created anew for every test, so no table, login or server state carries from one test to the
     * next; every helper below reads the server and service through it.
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
     * Fetched through the service on every call, so the lambdas given to waitFor read the current
     * data rather than a value captured when the lambda was built.
     */
    private PokerData data() {
        return host.getService().getPokerData();
    }

    /**
     * Row 0 of the lobby is the table the tests expect to be named Oak, as the first test asserts.
     */
    private PokerTableActivity join() {
        return open(AppHost.login("alice", "alice123"), 0);
    }

    /** Opens the ring table of the lobby's row. */
    private static PokerTableActivity open(Activity lobby, int row) {
        // The cast holds only if the row opens a PokerTableActivity; any other screen fails the
        // test with a ClassCastException.
        return (PokerTableActivity) AppHost.openRing(lobby, row);
    }

    /** Joins, buys in (an amount under the minimum refused) and waits for the seat to show the chips. */
    private PokerTableActivity seat() {
        return buyIn(join());
    }

    private PokerTableActivity buyIn(PokerTableActivity table) {
        // The dialog is looked up by its fragment tag, the class's simple name, so it must already
        // be open when the table screen comes up for a player without a seat.
        Dialog buy = dialog(table, BuyChipsDialog.class.getSimpleName());
        EditText amount = buy.findViewById(R.id.addChipsValue);
        // An amount below the table minimum must leave an error on the field instead of sending a
        // buy, and the exact message is checked.
        amount.setText("0.01");
        buy.findViewById(R.id.addChipsBuy).performClick();
        assertEquals("Amount smaller than the minimum.", String.valueOf(amount.getError()));
        // Only after the refusal does the host buy in at the minimum; the same table activity is
        // returned so callers can chain on it.
        return host.buyInAtMinimum(table);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window from its decor view rather than the activity's content alone.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Assumes the id belongs to a TextView; a missing id gives a NullPointerException that
        // fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private PokerTableActivity seatWithBob() {
        PokerTableActivity table = seat();
        // Must run after seat, because the table id is only active once the buy-in has gone
        // through.
        host.getServer().operator().seatDemoPlayer("bob", data().getActiveTableId());
        return table;
    }

    @Test
    public void buyInThenAHandIsPlayedRoundTheTableToTheWinnersPot() {
        PokerTableActivity table = seatWithBob();
        // The information text view is taken from inside handWonContainer, because the same id is
        // reused in other containers, such as the rabbit-hunt one.
        TextView won = table.findViewById(R.id.handWonContainer).findViewById(R.id.informationTextView);
        View call = table.findViewById(R.id.checkCallButton);
        // Seat 0 is alice's and seat 1 is bob's, in the order they were seated.
        AppHost.waitFor("the seats", () -> text((View) table.findViewById(R.id.player_view_0), R.id.playerName).equals("alice")
                && text((View) table.findViewById(R.id.player_view_1), R.id.playerName).equals("bob"));
        assertEquals("Oak", text(table, R.id.tableNameTextView));
        AppHost.waitFor("hand id", () -> text(table, R.id.tableHandId).contains("101001"));
        AppHost.waitFor("hand strength", () -> text(table, R.id.handStrength).length() > 0);
        // Each poll clicks call whenever it is shown, so alice keeps checking or calling until a
        // showdown; the pattern accepts either winner or a split pot named as "alice bob".
        AppHost.waitFor("the winner", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return won.getText().toString().matches("(alice|bob|alice bob) won with a .+");
        });
        // Once the hand is over, its id moves to the previous-hand field.
        AppHost.waitFor("the previous hand's id", () -> text(table, R.id.tablePreviousHandId).contains("101001"));
    }

    @Test
    public void aDrawTableReplacesTheCardsMarkedInTheDraw() {
        // Table 105 named Elm is opened before login so that it is already in the lobby list.
        host.getServer().operator().openTable(105, "Elm", 18);
        // A ten-minute turn keeps alice's turn from running out while she marks and replaces
        // cards.
        host.getServer().operator().setTurnMillis(600000);
        Activity lobby = AppHost.login("alice", "alice123");
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        // A one-element array lets the lambda store the row it finds; -1 means Elm is not laid out
        // yet.
        int[] row = {-1};
        AppHost.waitFor("Elm", () -> {
            // Scrolling to position 4 brings Elm's row on screen; the index kept is the child's
            // index among the laid-out rows, and it is passed to open as the row.
            rings.scrollToPosition(4);
            for (int i = 0; i < rings.getChildCount(); i++) {
                if (text(rings.getChildAt(i), R.id.lobby_table_item_name).equals("Elm")) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // The refused-amount check of buyIn runs on Elm as well.
        PokerTableActivity table = buyIn(open(lobby, row[0]));
        host.getServer().operator().seatDemoPlayer("bob", 105);
        ViewGroup myCards = table.findViewById(R.id.drawMyCardsContainer);
        View call = table.findViewById(R.id.checkCallButton);
        View replace = table.findViewById(R.id.cardReplaceCommandsContainer);
        // Calls until the replace commands show with all five of alice's cards in the draw
        // container.
        AppHost.waitFor("the draw", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return replace.isShown() && myCards.getChildCount() == 5;
        });
        // The first card is saved before it is marked, so it can be compared with its replacement.
        CardData first = data().getActiveTable().getMyData().getCardDatas().get(0);
        myCards.getChildAt(0).performClick();
        // One tap marks one card, and the button label counts the marked cards.
        AppHost.waitFor("one marked", () -> text(table, R.id.replaceCardsButton).equals("Replace 1"));
        table.findViewById(R.id.replaceCardsButton).performClick();
        View seat = table.findViewById(R.id.player_view_0);
        // Seat 0 reports the count in the first child of cardsReplacedLayout, and the replace
        // commands hide once the draw is answered.
        AppHost.waitFor("replaced", () -> ((TextView) ((ViewGroup) seat.findViewById(R.id.cardsReplacedLayout)).getChildAt(0))
                .getText().toString().equals("Replaced: 1") && !replace.isShown());
        // The new first card has to differ from the saved one in value or in suit.
        assertTrue(first.getValue() != data().getActiveTable().getMyData().getCardDatas().get(0).getValue()
                || first.getSuit() != data().getActiveTable().getMyData().getCardDatas().get(0).getSuit());
        TextView won = table.findViewById(R.id.handWonContainer).findViewById(R.id.informationTextView);
        AppHost.waitFor("the winner", () -> {
            if (call.isShown()) {
                call.performClick();
            }
            return won.getText().toString().matches("(alice|bob|alice bob) won with a .+");
        });
    }

    /** Goes all in every hand until done (bob, the demo player, buys in again when he loses his stack). */
    private void allInUntil(PokerTableActivity table, BooleanSupplier done) {
        // The all-in button is pressed whenever it shows, for at most 10 hands. Each pass waits
        // until done holds or the hand number changes, and the assertion below fails if 10 hands
        // pass without done.
        View allIn = table.findViewById(R.id.allInButton);
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            // Read before the wait, so a different hand number means a new hand has begun.
            long hand = data().getActiveTable().getTableInformation().getHandNumber();
            AppHost.waitFor("a hand's end", () -> {
                if (allIn.isShown()) {
                    allIn.performClick();
                }
                return done.getAsBoolean() || data().getActiveTable().getTableInformation().getHandNumber() != hand;
            });
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aHandLostAtShowdownIsShownOnTheServersAsk() {
        PokerTableActivity table = seatWithBob();
        // The muck commands show only when the server asks alice whether to show a losing hand.
        View muck = table.findViewById(R.id.muckCommandsContainer);
        // ties and won hands are not asked
        allInUntil(table, muck::isShown);
        // Showing the cards must both hide the commands and clear the ask flag in the table data.
        table.findViewById(R.id.showCardsButton).performClick();
        assertTrue(!muck.isShown() && !data().getActiveTable().isAskShowCard());
    }

    @Test
    public void aLostStackIsBoughtAgain() {
        PokerTableActivity table = seatWithBob();
        // the first hand: my 7-2 against bob's aces, so that my all-in loses
        host.getServer().operator().stackDeck(data().getActiveTableId(), "As 2c Ah 7d 3s 4h 9c Jd Kc");
        // Done only when alice has no money left and the buy-chips dialog has been reopened; find
        // returns null while that dialog is absent.
        allInUntil(table, () -> data().getActiveTable().getMyData().getMoney() == 0
                && AppHost.find(table.getSupportFragmentManager(), BuyChipsDialog.class.getSimpleName()) != null);
        Dialog buy = dialog(table, BuyChipsDialog.class.getSimpleName());
        // The minimum button fills in the minimum amount, which is then bought.
        buy.findViewById(R.id.addChipsMin).performClick();
        buy.findViewById(R.id.addChipsBuy).performClick();
        AppHost.waitFor("chips again", () -> data().getActiveTable().getMyData().getMoney() > 0);
    }

    @Test
    public void foldWhereACheckIsFreeAsksFirst() {
        // Stored before the table opens, so that a fold where a check is free shows FoldDialog.
        new TableSettingsPreferenceStorage(RuntimeEnvironment.getApplication()).putWarnFoldStatus(true);
        PokerTableActivity table = seatWithBob();
        View call = table.findViewById(R.id.checkCallButton);
        // Calls only before the flop; the wait ends when call is shown with shared cards on the
        // board, which is alice's turn on the flop with a free check.
        AppHost.waitFor("the flop", () -> {
            if (call.isShown() && data().getActiveTable().getTableInformation().getSharedCards().isEmpty()) {
                call.performClick();
            }
            return call.isShown() && !data().getActiveTable().getTableInformation().getSharedCards().isEmpty();
        });
        table.findViewById(R.id.foldButton).performClick();
        // Confirms the fold in FoldDialog; without this step no fold is sent.
        dialog(table, FoldDialog.TAG).findViewById(R.id.foldDialogFoldBtn).performClick();
        TextView won = table.findViewById(R.id.handWonContainer).findViewById(R.id.informationTextView);
        // A fold ends the hand without a showdown, so the text names only the winner and the pot.
        AppHost.waitFor("bob wins", () -> won.getText().toString().equals("bob won the pot"));
    }

    @Test
    public void raiseWithTheSliderThenAllIn() {
        PokerTableActivity table = seatWithBob();
        SeekBar slider = table.findViewById(R.id.betSeekBar);
        AppHost.waitFor("my turn", () -> slider.isShown() && slider.isEnabled());
        // Robolectric's shadow hands back the slider's listener, which is called directly as a
        // user change at a tenth of the maximum; with a maximum of 100 that is progress 10.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, slider.getMax() / 10, true);
        table.findViewById(R.id.betRaiseButton).performClick();
        // Sums every pot entry and waits until the total is above 40.
        AppHost.waitFor("the raise called", () -> data().getActiveTable().getTableInformation().getPotDetail().stream()
                .mapToLong(PotDetailData::getAmount).sum() > 40);
        View allIn = table.findViewById(R.id.allInButton);
        AppHost.waitFor("all in", () -> {
            if (allIn.isShown()) {
                allIn.performClick();
            }
            // Zero money left means the all-in went through.
            return data().getActiveTable().getMyData().getMoney() == 0;
        });
        TextView won = table.findViewById(R.id.handWonContainer).findViewById(R.id.informationTextView);
        AppHost.waitFor("the showdown", () -> won.getText().toString().contains("won with a"));
    }

    @Test
    public void aPreActionAnswersMyTurnWhenItComes() {
        // Long turn and demo timers mean nothing moves on its own; bob acts only when playDemoTurn
        // is called.
        host.getServer().operator().setTurnMillis(600_000);
        host.getServer().operator().setDemoMillis(600_000);
        PokerTableActivity table = seatWithBob();
        View call = table.findViewById(R.id.checkCallButton);
        CheckBox checkCall = table.findViewById(R.id.checkCallCheckBox);
        AppHost.waitFor("my turn", call::isShown);
        // alice calls preflop; the check/call box then shows as a pre-action while bob is to act.
        call.performClick();
        AppHost.waitFor("bob's turn", checkCall::isShown);
        host.getServer().operator().playDemoTurn(data().getActiveTableId());
        AppHost.waitFor("the flop, bob to act", () -> checkCall.isShown()
                && data().getActiveTable().getTableInformation().getSharedCards().size() == 3);
        // Ticked while bob is to act on the flop. After bob's turn is played, the pre-action must
        // check for alice, and a fourth shared card appears only then.
        checkCall.performClick();
        host.getServer().operator().playDemoTurn(data().getActiveTableId());
        AppHost.waitFor("my check, then the turn card",
                () -> data().getActiveTable().getTableInformation().getSharedCards().size() == 4);
    }

    @Test
    public void sitOutAfterTheTurnRanOutThenImBack() {
        // A 500 ms turn runs out before alice acts, which sits her out and shows the I-am-back
        // button.
        host.getServer().operator().setTurnMillis(500);
        PokerTableActivity table = seatWithBob();
        View back = table.findViewById(R.id.table_seat_out_i_am_back);
        AppHost.waitFor("sat out", back::isShown);
        back.performClick();
        AppHost.waitFor("back in", () -> !back.isShown());
    }

    @Test
    public void leaveInAHandAsksFirst() {
        PokerTableActivity table = seatWithBob();
        View call = table.findViewById(R.id.checkCallButton);
        AppHost.waitFor("my turn", call::isShown);
        // Leaving during a hand opens LeaveTableDialog, and its positive button confirms the
        // leave.
        table.findViewById(R.id.leaveTableBtn).performClick();
        ((AlertDialog) dialog(table, LeaveTableDialog.class.getSimpleName())).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("the table closed", table::isFinishing);
        // After the table finishes, no table is left in the data.
        assertTrue(data().getTables().isEmpty());
    }

    @Test
    public void theServersQuestionInTheGameCommands() {
        PokerTableActivity table = seat();
        // The returned id is used to read the recorded answer back from the server.
        int answer = host.getServer().operator().ask("alice", "Run it twice?", data().getActiveTableId());
        // under Robolectric the answer's countdown animation ends at once and hides the area again
        AppHost.waitFor("the answer", () -> {
            table.findViewById(R.id.yesButton).performClick();
            return "YES".equals(host.getServer().operator().getAnswer(answer));
        });
    }

    @Test
    public void moreChipsWithTheBuyChipsButton() {
        PokerTableActivity table = seat();
        // Money is kept in hundredths: typing 4.35 must add exactly 435, so 4000 before would
        // become 4435.
        long before = data().getActiveTable().getMyData().getMoney();
        table.findViewById(R.id.pokerTableBuyChipsBtn).performClick();
        Dialog buy = dialog(table, BuyChipsDialog.class.getSimpleName());
        // 4.35 times 100 is 434.99... in floating point
        ((EditText) buy.findViewById(R.id.addChipsValue)).setText("4.35");
        buy.findViewById(R.id.addChipsBuy).performClick();
        AppHost.waitFor("the chips typed", () -> data().getActiveTable().getMyData().getMoney() == before + 435);
        table.findViewById(R.id.pokerTableBuyChipsBtn).performClick();
        buy = dialog(table, BuyChipsDialog.class.getSimpleName());
        // The maximum button must then add still more chips on top of the first purchase.
        buy.findViewById(R.id.addChipsMax).performClick();
        buy.findViewById(R.id.addChipsBuy).performClick();
        AppHost.waitFor("more chips", () -> data().getActiveTable().getMyData().getMoney() > before + 435);
    }

    /** dave, whose money is under Birch's minimum, opens Birch with its password. */
    private static PokerTableActivity birchAsDave() {
        // Cast to FragmentActivity, which the dialog lookup by fragment tag needs.
        FragmentActivity lobby = (FragmentActivity) AppHost.login("dave", "dave123");
        AppHost.waitFor("rings", () -> lobby.findViewById(R.id.ring_game_recycler_view) != null);
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        // Waits for at least three rows, because row 2 is the one clicked.
        AppHost.waitFor("ring rows", () -> rings.getChildCount() > 2);
        rings.getChildAt(2).performClick();
        Dialog password = dialog(lobby, JoinTablePasswordDialog.class.getSimpleName());
        ((EditText) password.findViewById(R.id.password_field)).setText("birch");
        password.findViewById(R.id.join).performClick();
        // nextScreen hands back the table activity that the lobby started after the password was
        // accepted.
        return (PokerTableActivity) AppHost.nextScreen(lobby);
    }

    @Test
    public void aBalanceUnderTheMinimumOffersADeposit() {
        PokerTableActivity birch = birchAsDave();
        Dialog deposit = dialog(birch, DepositNowDialog.class.getSimpleName());
        // The message states the table's minimum to sit.
        assertEquals("You need at least $40 to sit at this table.", text(deposit.getWindow().getDecorView(), R.id.not_enough_money));
        deposit.findViewById(R.id.close).performClick();
        // Closing the offer leaves the seat, so alice's own data for the active table becomes
        // null.
        AppHost.waitFor("the seat left", () -> data().getActiveTable().getMyData() == null);
    }

    @Test
    public void chipsOnAnotherTableAreNotFreeToSit() {
        Activity lobby = AppHost.login("dave", "dave123");
        // Row 1 is expected to be Maple; 12 dollars bought there show up as 1200 in hundredths.
        PokerTableActivity maple = open(lobby, 1);
        Dialog buy = dialog(maple, BuyChipsDialog.class.getSimpleName());
        ((EditText) buy.findViewById(R.id.addChipsValue)).setText("12");
        buy.findViewById(R.id.addChipsBuy).performClick();
        AppHost.waitFor("$12 on Maple", () -> data().getActiveTable().getMyData().getMoney() == 1200);
        maple.findViewById(R.id.navigation_home_button).performClick();
        // finish alone does not destroy the activity under Robolectric, so the test runs onDestroy
        // itself before opening the next table.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(maple);
        View oak = dialog(open(lobby, 0), BuyChipsDialog.class.getSimpleName()).getWindow().getDecorView();
        // The 12 dollars at Maple are no longer available, so Oak's dialog shows the remaining $3
        // as the balance and as the maximum.
        assertEquals("$3", text(oak, R.id.addChipsBalance));
        assertEquals("Max 3", text(oak, R.id.addChipsMax));
    }

    @Test
    public void theDepositOfferOpensTheCashier() {
        PokerTableActivity birch = birchAsDave();
        View deposit = dialog(birch, DepositNowDialog.class.getSimpleName()).findViewById(R.id.deposit_now);
        AppHost.waitFor("the deposit button", deposit::isShown);
        deposit.performClick();
        // The deposit button has to start CashierActivity, checked through the intent that the
        // shadow recorded.
        assertEquals(CashierActivity.class.getName(), shadowOf(birch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecentBarShowsTheOpenTable() {
        // With one table open, the recent-tables bar holds exactly one entry.
        RecyclerView bar = join().findViewById(R.id.recent_table_list_recycler_view);
        AppHost.waitFor("the table in the bar", () -> bar.getChildCount() == 1);
    }

    @Test
    public void theFirstHandShowsNoPreviousHand() {
        PokerTableActivity table = seatWithBob();
        AppHost.waitFor("hand id", () -> text(table, R.id.tableHandId).contains("101001"));
        // Before any hand has ended, the previous-id container stays hidden.
        assertFalse(table.findViewById(R.id.previousIdContainer).isShown());
    }

    @Test
    public void homeThenASecondTableAndSwipeBackToTheFirst() {
        // Swipe-to-move is stored before any table opens, so the second table picks up the
        // setting.
        GestureViewController.putSwipeToMoveStatus(RuntimeEnvironment.getApplication(), true);
        Activity lobby = AppHost.login("alice", "alice123");
        PokerTableActivity first = open(lobby, 0);
        int firstId = data().getActiveTableId();
        first.findViewById(R.id.navigation_home_button).performClick();
        assertTrue(first.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(first);
        // After the first table is destroyed, no table is active.
        AppHost.waitFor("no active table", () -> data().getActiveTableId() == PokerData.NO_ACTIVE_TABLE);
        PokerTableActivity second = open(lobby, 1);
        RecyclerView bar = second.findViewById(R.id.recent_table_list_recycler_view);
        // Both tables must be in the bar's adapter before a swipe can move between them.
        AppHost.waitFor("two tables in the bar", () -> bar.getAdapter().getItemCount() == 2);
        View image = second.findViewById(R.id.tableImage);
        long t = SystemClock.uptimeMillis();
        // A right-to-left drag from x 300 to x 20 at y 200 over 20 ms, which is expected to move
        // back to the first table.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 200, 0));
        AppHost.waitFor("the first table again", () -> data().getActiveTableId() == firstId);
    }
}
