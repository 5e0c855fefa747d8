/*
 * Logs in through AppHost, opens the transaction history from the lobby's navigation and checks
 * what it shows against the payments made on the server. The history's tabs are pages of a
 * ViewPager2, so list switches to a page and waits for that page's fragment before the test reads
 * its RecyclerView.
 */
package com.melsaro.mobilepoker.transaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.WithdrawRequest;
import com.melsaro.mobilepoker.ui.transaction.TransactionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TransactionJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static Activity openHistory(Activity lobby) {
        lobby.findViewById(R.id.navigation_item_transactions).performClick();
        return AppHost.nextScreen(lobby);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the tab at that position, once shown. */
    private static RecyclerView list(Activity history, int position) {
        ((ViewPager2) history.findViewById(R.id.pager)).setCurrentItem(position, false);
        // A one-slot array lets the waitFor lambda hand the found list out, since a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        // ViewPager2's fragment adapter lets only the current page's fragment reach RESUMED, so
        // the resumed TransactionFragment is the one at the chosen position.
        AppHost.waitFor("tab " + position, () -> ((androidx.fragment.app.FragmentActivity) history).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof TransactionFragment && f.isResumed()
                        && (list[0] = f.requireView().findViewById(R.id.fragment_transaction_recycler_view)) != null));
        return list[0];
    }

    @Test
    public void historyShowsTheBalanceSummaryAndSevenTabs() {
        Activity history = openHistory(AppHost.login("alice", "alice123"));
        CurrencyData usd = host.getService().getPokerData().getDefaultCurrency();
        // The login starts with a cash balance of 500000 in the default currency's units and
        // nothing in play, so the balance and the available money show the same value.
        assertEquals(usd.getUserFriendlyValue(500000), text(history, R.id.activity_transaction_player_balance));
        assertEquals(usd.getUserFriendlyValue(0), text(history, R.id.activity_transaction_money_in_play));
        assertEquals(usd.getUserFriendlyValue(500000), text(history, R.id.activity_transaction_money_available));
        assertEquals(7, ((TabLayout) history.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void eachTabListsItsOwnCategoryPageByPage() {
        Activity lobby = AppHost.login("alice", "alice123");
        for (int i = 0; i < 200; i++) {
            host.getService().sendMessage(DepositRequest.create(1, 1000, Collections.singletonMap("Method", "Card")));
        }
        // 200 deposits of 1000 and one withdrawal of 2000 take the cash from 500000 to 500000 +
        // 200000 - 2000 = 698000, which the wait checks before the history opens.
        host.getService().sendMessage(WithdrawRequest.create(1, 2000, Collections.singletonMap("Method", "Card")));
        AppHost.waitFor("the payments", () -> host.getService().getPokerData().getCashCurrencyBalance(1).getValue() == 698000);
        Activity history = openHistory(lobby);
        RecyclerView balance = list(history, 0);
        // The balance tab holds all 201 payments but the first page stops at 200, so the 201st
        // appears only after the list is scrolled to its last row.
        AppHost.waitFor("the first page", () -> balance.getAdapter().getItemCount() == 200);
        // Lets three seconds of delayed main-thread work run before the scroll that asks for the
        // next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        balance.scrollToPosition(199);
        AppHost.waitFor("the next page", () -> balance.getAdapter().getItemCount() == 201);
        // Position 2 is the withdrawals tab, which lists only the one withdrawal; getChildCount
        // confirms that its row is laid out before its text is read.
        RecyclerView withdrawals = list(history, 2);
        AppHost.waitFor("the withdrawal", () -> withdrawals.getAdapter().getItemCount() == 1 && withdrawals.getChildCount() == 1);
        assertEquals("Withdrawal by Card", ((TextView) withdrawals.getChildAt(0).findViewById(R.id.transaction_item_description)).getText().toString());
    }
}
