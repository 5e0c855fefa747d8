/*
 * Each test logs in through AppHost and then either acts as the server through the stub operator
 * (cutting links, broadcasting, asking a question, forcing a logout) or drives the drawer, the
 * back button and the toolbar. Dialogs are found as DialogFragments by their tags. The lobby
 * helper clears the currency theme dialog and the launcher's leftover intents first, so nextScreen
 * returns only what the test itself starts. slide must follow every drawer open or close, because
 * the drawer's motion and anything waiting on its end happen only when it runs.
 */
package com.melsaro.mobilepoker.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.stubserver.Operator;
import com.melsaro.mobilepoker.theme.ui.CurrencyThemeDialog;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.dialogs.UserInactivityDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.lobby.ConfirmExitDialog;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.transaction.TransactionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The session on every screen: the login guard, the link's state, and what the server says
 * unasked, logout, the navigation chrome and full screen (jobs J5, J6, J9, J13 and J15 of the start area).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    /**
     * Fragment tag of the dialog shown while the link to the server is down.
     */
    private static final String CONNECTING = "AlertDialogFragment.CONNECTION";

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
    public void screenOpenedWhileLoggedOutGoesToTheLauncher() {
        // Built without a login, the lobby must hand over to the launcher at once.
        Activity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        Intent[] next = new Intent[1];
        AppHost.waitFor("the launcher", () -> (next[0] = shadowOf(lobby).getNextStartedActivity()) != null);
        assertEquals(LauncherActivity.class.getName(), next[0].getComponent().getClassName());
        // Masking with the flag checks only that NEW_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void lostLinkShowsTheConnectingDialogUntilItIsBack() {
        FragmentActivity lobby = (FragmentActivity) AppHost.login("alice", "alice123");
        host.getServer().operator().cutLinks();
        AppHost.waitFor("the connecting dialog", () -> dialog(lobby, CONNECTING) != null);
        // Five simulated seconds give the reconnection time to happen before the dialog is
        // expected to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHost.waitFor("the link back", () -> dialog(lobby, CONNECTING) == null
                && host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void serverMessagesShowOnTheScreen() {
        FragmentActivity lobby = (FragmentActivity) AppHost.login("alice", "alice123");
        Operator operator = host.getServer().operator();
        operator.broadcast("News", "The freeroll starts at eight");
        assertEquals("The freeroll starts at eight", textOf(lobby, MessageInfoDialog.class.getSimpleName()));
        press(lobby, MessageInfoDialog.class.getSimpleName(), DialogInterface.BUTTON_POSITIVE);

        // ask returns an id under which the operator later records the member's answer; the
        // positive button answers YES.
        int answerId = operator.ask("alice", "Join the freeroll?");
        assertEquals("Join the freeroll?", textOf(lobby, AskQuestionDialog.class.getSimpleName()));
        press(lobby, AskQuestionDialog.class.getSimpleName(), DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor("the answer", () -> "YES".equals(operator.getAnswer(answerId)));

        // An hour without activity on the main looper's clock brings up the inactivity dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(lobby.getString(R.string.user_inactivity_message), textOf(lobby, UserInactivityDialog.class.getSimpleName()));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndGoesToTheLoginScreen() {
        FragmentActivity lobby = lobby();
        openSettingsDrawer(lobby);
        lobby.findViewById(R.id.navigation_item_logout).performClick();
        // The logout dialog only appears once the drawer has finished closing, so the slide runs
        // before the dialog is looked for.
        slide(lobby);
        ((AlertDialog) AppHost.dialog(lobby, LogoutDialog.class.getSimpleName())).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity launcher = AppHost.nextScreen(lobby);
        assertEquals(LauncherActivity.class, launcher.getClass());
        // The session is already over on the launcher, which then goes on to the login screen.
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
        assertEquals(LoginActivity.class, AppHost.nextScreen(launcher).getClass());
    }

    @Test
    public void sessionEndedByTheServerGoesToTheLauncher() {
        FragmentActivity lobby = lobby();
        host.getServer().operator().forceLogout("alice");
        assertEquals(LauncherActivity.class, AppHost.nextScreen(lobby).getClass());
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeEndingTheApp() {
        FragmentActivity lobby = lobby();
        DrawerLayout drawers = openSettingsDrawer(lobby);
        // The first back press only closes the open drawer; no exit dialog may appear.
        lobby.onBackPressed();
        slide(lobby);
        assertFalse(drawers.isDrawerOpen(lobby.findViewById(DrawerActor.LOBBY_PORTRAIT_SETTINGS.getViewId())));
        assertNull(dialog(lobby, ConfirmExitDialog.class.getSimpleName()));
        lobby.onBackPressed();
        ((AlertDialog) AppHost.dialog(lobby, ConfirmExitDialog.class.getSimpleName())).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("the app to end", lobby::isFinishing);
    }

    @Test
    public void aScreenChosenInTheDrawerOpensOnceItClosesWithItsTitleAndItsArrowGoesBack() {
        FragmentActivity lobby = lobby();
        openSettingsDrawer(lobby);
        lobby.findViewById(R.id.navigation_item_transactions).performClick();
        // The chosen screen is not started while the drawer is still open; it starts after the
        // slide closes the drawer.
        assertNull(shadowOf(lobby).getNextStartedActivity());
        slide(lobby);
        Activity transactions = AppHost.nextScreen(lobby);
        assertEquals(TransactionActivity.class, transactions.getClass());
        Toolbar toolbar = transactions.findViewById(R.id.poker_toolbar);
        assertEquals(transactions.getString(R.string.transaction_history), toolbar.getTitle().toString());
        // The toolbar's back arrow is an ImageButton child, so clicking every ImageButton presses
        // it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(transactions.isFinishing());
    }

    @Test
    public void screensHideTheSystemBarsAndHideThemAgainWhenTheyComeBack() {
        FragmentActivity lobby = lobby();
        View decor = lobby.getWindow().getDecorView();
        // Both flags must be set in the decor view, and the window must also carry
        // FLAG_FULLSCREEN.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
        assertTrue((lobby.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Clearing the flags and sending the change acts as if the system bars had come back; a
        // second later the screen must have hidden them again.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }

    private static FragmentActivity lobby() {
        FragmentActivity lobby = (FragmentActivity) AppHost.login("alice", "alice123");
        // Waits for the currency theme dialog that follows login, then dismisses it so it does not
        // hide the dialogs under test.
        AppHost.dialog(lobby, CurrencyThemeDialog.class.getSimpleName());
        dialog(lobby, CurrencyThemeDialog.class.getSimpleName()).dismiss();
        // the launcher, finished but kept by Robolectric, answered the login with a lobby too
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            continue;
        }
        return lobby;
    }

    private static DrawerLayout openSettingsDrawer(FragmentActivity lobby) {
        DrawerLayout drawers = lobby.findViewById(R.id.drawer_layout);
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        slide(lobby);
        assertTrue(drawers.isDrawerOpen(lobby.findViewById(DrawerActor.LOBBY_PORTRAIT_SETTINGS.getViewId())));
        return drawers;
    }

    /**
     * Lets a drawer's slide run to its end: Robolectric draws no frames itself.
     */
    private static void slide(Activity activity) {
        // Draws the decor view into an off-screen bitmap of its own size, a draw pass that moves
        // the drawer on. The last idle runs whatever that move posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Returns null when no fragment has the tag. Throws ClassCastException if the tagged
        // fragment is not a DialogFragment.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String textOf(FragmentActivity activity, String tag) {
        AppHost.waitFor(tag, () -> dialog(activity, tag) != null);
        // Waits for the dialog to appear, then reads its text from R.id.message_dialog_text.
        return ((TextView) dialog(activity, tag).requireDialog().findViewById(R.id.message_dialog_text)).getText().toString();
    }

    private static void press(FragmentActivity activity, String tag, int button) {
        ((AlertDialog) dialog(activity, tag).requireDialog()).getButton(button).performClick();
        // After the press, waits until the fragment has been removed, so the next dialog under the
        // same tag is not confused with this one.
        AppHost.waitFor("the dialog to close", () -> dialog(activity, tag) == null);
    }
}
