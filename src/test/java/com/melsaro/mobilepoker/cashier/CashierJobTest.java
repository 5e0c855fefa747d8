/*
 * Robolectric tests of the cashier's deposit, withdrawal and verification flows against the stub
 * server, each with a fresh AppHost and a fresh login. The helpers open the cashier from the
 * lobby, switch the ViewPager2 to a page and wait for its fragment's view, fill the amount and the
 * second gateway field and press the button. Another helper reads the latest dialog's message and
 * then dismisses it. The expected balances, limits and member states (alice verified, carol with
 * an incomplete profile, dave unverified) must match the stub server's data.
 */
package com.melsaro.mobilepoker.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CashierJobTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host per test gives every test its own server and service state.
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private CashierActivity openCashier(String alias, String password) {
        Activity lobby = AppHost.login(alias, password);
        lobby.findViewById(R.id.navigation_item_cashier).performClick();
        return (CashierActivity) AppHost.nextScreen(lobby);
    }

    private static View page(CashierActivity cashier, int position, Class<? extends Fragment> type) {
        ((ViewPager2) cashier.findViewById(R.id.pager)).setCurrentItem(position, false);
        View[] page = new View[1];
        // ViewPager2 pages are fragments in the activity's manager. The view is kept only for a
        // fragment of the wanted class whose view exists.
        AppHost.waitFor(type.getSimpleName(), () -> cashier.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass() == type && (page[0] = f.getView()) != null));
        return page[0];
    }

    private static void send(View page, String amount, String accountNumber) {
        ((EditText) page.findViewById(R.id.deposit_amount)).setText(amount);
        ((EditText) ((ViewGroup) page.findViewById(R.id.deposit_gateway_fields)).getChildAt(1)
                .findViewById(R.id.gatewayFieldEditText)).setText(accountNumber);
        page.findViewById(R.id.deposit_button).performClick();
    }

    /** The text of the dialog shown, which is then closed as the user's OK does. */
    private static String dialogMessage() {
        Dialog[] dialog = new Dialog[1];
        // the answer's dialog, once it shows its message (under load the latest dialog was once still empty)
        AppHost.waitFor("a dialog", () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && ((TextView) dialog[0].findViewById(android.R.id.message)).length() > 0);
        String message = ((TextView) dialog[0].findViewById(android.R.id.message)).getText().toString();
        // Dismissing stands for the user's OK.
        dialog[0].dismiss();
        // the dialog's fragment goes with it before the next answer may show one of the same tag
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void depositThroughTheGatewayFormRaisesTheBalance() {
        CashierActivity cashier = openCashier("alice", "alice123");
        CurrencyData usd = host.getService().getPokerData().getDefaultCurrency();
        TextView balance = cashier.findViewById(R.id.balance);
        // The starting balance is 500000 in the units getUserFriendlyValue takes.
        assertEquals(usd.getUserFriendlyValue(500000), balance.getText().toString());
        View deposit = page(cashier, 0, DepositFragment.class);
        EditText accountNumber = ((ViewGroup) deposit.findViewById(R.id.deposit_gateway_fields)).getChildAt(1)
                .findViewById(R.id.gatewayFieldEditText);
        // With an empty amount, the error sits on the amount field.
        send(deposit, "", "12345678");
        assertEquals(cashier.getString(R.string.deposit_enter_amount),
                ((EditText) deposit.findViewById(R.id.deposit_amount)).getError().toString());
        // "12ab" fails the account-number check, so that field gets an error.
        send(deposit, "25", "12ab");
        assertNotNull(accountNumber.getError());
        send(deposit, "25", "12345678");
        // The balance changes only after the server answers. 25 entered raises 500000 to 502500,
        // i.e. 100 balance units per unit entered.
        AppHost.waitFor("the new balance", () -> balance.getText().toString().equals(usd.getUserFriendlyValue(502500)));
        assertEquals(cashier.getString(R.string.deposit_request_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositOutsideTheLimitsIsRefused() {
        CashierActivity cashier = openCashier("alice", "alice123");
        View deposit = page(cashier, 0, DepositFragment.class);
        send(deposit, "1", "12345678");
        // 1 is below the minimum of 10.0, and 5000 is above the maximum of 1000.0. The limits are
        // formatted as doubles in the messages.
        assertEquals(cashier.getString(R.string.min_deposit_amount, 10.0), dialogMessage());
        send(deposit, "5000", "12345678");
        assertEquals(cashier.getString(R.string.max_deposit_amount, 1000.0), dialogMessage());
    }

    @Test
    public void withdrawalLowersTheBalance() {
        CashierActivity cashier = openCashier("alice", "alice123");
        CurrencyData usd = host.getService().getPokerData().getDefaultCurrency();
        View withdraw = page(cashier, 1, WithdrawFragment.class);
        // 5000 is above the withdrawal maximum of 2000.0.
        send(withdraw, "5000", "12345678");
        assertEquals(cashier.getString(R.string.max_withdrawal_amount, 2000.0), dialogMessage());
        send(withdraw, "30", "12345678");
        assertEquals(cashier.getString(R.string.withdrawal_request_sent), dialogMessage());
        // 30 withdrawn lowers 500000 to 497000. The balance is checked without waiting, since the
        // success dialog has already shown.
        assertEquals(usd.getUserFriendlyValue(497000), ((TextView) cashier.findViewById(R.id.balance)).getText().toString());
    }

    @Test
    public void withdrawalSendsTheGatewayItsPageShows() {
        Activity lobby = AppHost.login("alice", "alice123");
        lobby.findViewById(R.id.navigation_item_cashier).performClick();
        CashierActivity cashier = (CashierActivity) AppHost.nextScreen(lobby);
        // The withdrawal page is created before the deposit page's gateway changes.
        page(cashier, 1, WithdrawFragment.class);
        ((PokerSpinner<?>) ((ViewGroup) page(cashier, 0, DepositFragment.class).findViewById(R.id.deposit_gateway_fields))
                .getChildAt(0).findViewById(R.id.gatewayFieldSpinner)).setSelection(1);
        send(page(cashier, 1, WithdrawFragment.class), "30", "12345678");
        assertEquals(cashier.getString(R.string.withdrawal_request_sent), dialogMessage());
        lobby.findViewById(R.id.navigation_item_transactions).performClick();
        AppHost.nextScreen(lobby);
        PokerData data = host.getService().getPokerData();
        // After the transactions screen opens, waits until the service holds balance entries; the
        // newest one comes first.
        AppHost.waitFor("the history", () -> !data.getTransactionList(TransactionCategoryType.BALANCE).isEmpty());
        assertEquals("Withdrawal by Card", data.getTransactionList(TransactionCategoryType.BALANCE).get(0).getDescription());
    }

    @Test
    public void unverifiedMemberIsAskedToUpdateTheProfile() {
        CashierActivity cashier = openCashier("carol", "carol123");
        send(page(cashier, 0, DepositFragment.class), "25", "12345678");
        Dialog[] dialog = new Dialog[1];
        AppHost.waitFor("the profile dialog", () -> {
            // The profile dialog is looked up by tag in the cashier's own fragment manager.
            Fragment shown = cashier.getSupportFragmentManager().findFragmentByTag("MustUpdateMemberProfileDialog");
            return shown != null && (dialog[0] = ((DialogFragment) shown).getDialog()) != null;
        });
        assertEquals(cashier.getString(R.string.deposit_profile_update_description),
                ((TextView) dialog[0].findViewById(R.id.profile_update_description)).getText().toString());
        dialog[0].findViewById(R.id.profile_update_update_button).performClick();
        assertEquals(MemberProfileActivity.class, AppHost.nextScreen(cashier).getClass());
    }

    @Test
    public void verificationPhotosAreUploadedAndDepositsWaitForTheCheck() {
        CashierActivity cashier = openCashier("dave", "dave123");
        View verify = page(cashier, 2, VerifyFragment.class);
        // Uploading before both photos are chosen only shows a toast.
        verify.findViewById(R.id.verify_upload_button).performClick();
        assertEquals(cashier.getString(R.string.verify_choose_both), ShadowToast.getTextOfLatestToast());
        pick(cashier, verify.findViewById(R.id.verify_identification_button), "content://photos/id");
        pick(cashier, verify.findViewById(R.id.verify_other_button), "content://photos/other");
        verify.findViewById(R.id.verify_upload_button).performClick();
        // Waits for the toast that the upload succeeded. The string resource keeps its own
        // spelling of the name.
        AppHost.waitFor("the upload", () -> cashier.getString(R.string.governmend_id_sent).equals(ShadowToast.getTextOfLatestToast()));
        send(page(cashier, 0, DepositFragment.class), "25", "12345678");
        // After the upload, a deposit is refused with the restricted message.
        assertEquals(cashier.getString(R.string.deposit_request_restricted), dialogMessage());
    }

    private static void pick(CashierActivity cashier, View button, String photo) {
        // Builds a small real PNG and registers it at the URI, so the app can read the picked
        // photo through its content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(cashier.getContentResolver()).registerInputStream(Uri.parse(photo), new ByteArrayInputStream(png.toByteArray()));
        button.performClick();
        // Answers the picker the button started with RESULT_OK and the photo's URI, as a gallery
        // app would. getNextStartedActivityForResult takes that start off the queue.
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(photo)));
    }
}
