/*
 * Tests the launcher and the login screen against the stub server: a normal login, field checks
 * and the server's password error, a stored web-login token, a tap made before the service is
 * bound, the notification permission flow, and three dialogs that end the app. Most tests build
 * LauncherActivity directly after changing Robolectric's permissions, network state or the stub
 * server, because the launcher acts on those as it starts. answerPermission stands in for the
 * system's permission screen, and pressOkEndsTheApp presses OK on the latest dialog and waits for
 * the launcher to finish.
 */
package com.melsaro.mobilepoker.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Launch, login and the launcher's dialogs (jobs J1-J4 of the start area).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * A fresh host for each test, stopped in tearDown.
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
    public void loginOpensTheLobby() {
        Activity lobby = AppHost.login("alice", "alice123");
        assertEquals(LobbyActivity.class, lobby.getClass());
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordShowsTheServersError() {
        // The launcher moves on to the login screen by itself, and nextScreen returns that screen.
        FragmentActivity login = (FragmentActivity) AppHost.nextScreen(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.login_alias)).setText("alice");
        login.findViewById(R.id.login_button).performClick();
        // With only the alias filled in, the app shows a toast and sends no login, which the next
        // check on the connection confirms.
        assertEquals(login.getString(R.string.login_fields_required), ShadowToast.getTextOfLatestToast());
        assertFalse(host.getService().getPokerConnection().isUserLoggingIn());

        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        AppHost.waitFor("the error", () -> login.getSupportFragmentManager().findFragmentByTag("StockActivity.ErrorTag") != null);
        DialogFragment error = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("StockActivity.ErrorTag");
        // A wrong password gets past the local checks, and the server's error appears as the
        // message of the error dialog.
        assertEquals(login.getString(R.string.wrong_password), messageOf(error.requireDialog()));
    }

    @Test
    public void savedWebLoginTokenGoesFromTheLauncherToTheTileLobbyOfTheSettings() {
        // The stub server's settings choose the tile lobby, so reaching TileLobbyActivity shows
        // that those settings were applied.
        host.getServer().operator().setTileLobby(true);
        Bundle bundle = new Bundle();
        bundle.putString("alias", "bob");
        // The token comes from a web login on the stub server and goes to the launcher in the
        // bundle under START_ACTIVITY_BUNDLE, so the login screen is skipped.
        bundle.putString("token", host.getServer().operator().webLogin("bob", "bob123"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra(StockActivity.START_ACTIVITY_BUNDLE, bundle);
        Activity lobby = AppHost.nextScreen(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get());
        assertEquals(TileLobbyActivity.class, lobby.getClass());
    }

    @Test
    public void loginTappedBeforeTheServiceIsBoundGoesOutOnceItIs() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        AppHost.waitFor("the login screen", () -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        // The login screen is taken only through create and start, and its button is clicked
        // before its service is bound.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next[0]).create().start().get();
        ((EditText) login.findViewById(R.id.login_alias)).setText("alice");
        ((EditText) login.findViewById(R.id.login_password)).setText("alice123");
        login.findViewById(R.id.login_button).performClick();
        // At the click no login is under way yet; it goes out once the service is bound and still
        // ends in the lobby.
        assertFalse(host.getService().getPokerConnection().isUserLoggingIn());
        assertEquals(LobbyActivity.class, AppHost.nextScreen(login).getClass());
    }

    @Test
    public void notificationPermissionIsAskedWithItsReasonThenTheAppGoesOn() {
        Application application = RuntimeEnvironment.getApplication();
        // With the permission denied and the rationale flag set, the launcher shows its reason
        // dialog before asking for the permission.
        shadowOf(application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppHost.waitFor("the reason", () -> launcher.getSupportFragmentManager().findFragmentByTag(NotificationPermissionRationaleDialog.TAG) != null);
        DialogFragment reason = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag(NotificationPermissionRationaleDialog.TAG);
        // OK on the reason dialog leads to the permission request, which answerPermission then
        // answers.
        reason.requireDialog().findViewById(R.id.button_ok).performClick();

        answerPermission(launcher);
        assertEquals(LoginActivity.class, AppHost.nextScreen(launcher).getClass());
    }

    @Test
    public void noNetworkDialogEndsTheApp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the launcher show the no-network dialog while it starts, so
        // no wait is needed before reading it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(launcher.getString(R.string.no_network_dialog_message), messageOf(ShadowDialog.getLatestDialog()));
        pressOkEndsTheApp(launcher);
    }

    @Test
    public void serverThatDoesNotAnswerEndsInTheServerErrorDialog() {
        Application application = RuntimeEnvironment.getApplication();
        // The permission is denied without the rationale flag, so the launcher asks for it at
        // once, with no reason dialog.
        shadowOf(application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        breakHttpApi(-1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        answerPermission(launcher);
        // Moves the main looper's clock on by 31 seconds so that the launcher's wait for the
        // silent server runs out and the server error dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(launcher.getString(R.string.server_error_dialog_message), messageOf(ShadowDialog.getLatestDialog()));
        pressOkEndsTheApp(launcher);
    }

    @Test
    public void serverErrorAnswerEndsInTheUnknownErrorDialog() {
        // A 500 answer leads to the generic something-went-wrong dialog instead of the server
        // error dialog.
        breakHttpApi(500);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppHost.waitFor("the unknown error", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(launcher.getString(R.string.something_went_wrong), messageOf(ShadowDialog.getLatestDialog()));
        pressOkEndsTheApp(launcher);
    }

    private static void answerPermission(Activity launcher) {
        // The request must be for POST_NOTIFICATIONS and must have started the system's permission
        // intent. Robolectric delivers no answer itself, so the permission is granted and the
        // result handed to the activity by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(launcher).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void pressOkEndsTheApp(Activity launcher) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("the app to end", launcher::isFinishing);
    }

    private static CharSequence messageOf(Dialog dialog) {
        // android.R.id.message is the standard message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Once the service has the server's config, the server's HTTP API goes wrong.
     */
    private void breakHttpApi(int status) {
        // The HTTP API is broken only once the service holds the server config, so the launcher's
        // startup fetch of that config still succeeds.
        AppHost.waitFor("the config", () -> host.getService().getPokerData().getServerConfigData().getServerHttp() != null);
        host.getServer().operator().breakHttpApi(status);
    }
}
