/*
 * Runs the app's Android surroundings under Robolectric for the tests. start() and stop() bracket
 * each test, and the instance owns the server and the service controller, so each start needs
 * exactly one stop. waitFor is the loop every other helper waits through. nextScreen turns the
 * latest started intent into a set-up activity. login and openRing chain nextScreen along the
 * user's path, and buyInAtMinimum reads the running service's table data.
 */
package com.melsaro.mobilepoker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.communication.server.websocket.ServerConnection;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.stubserver.StubServer;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part for the app under Robolectric, which runs no services: it creates the game
 * service, hands its binder to every bindService and lists it as running; it starts the stand-in
 * server at the port of the app's setting, and waits on the main looper for replies that arrive on
 * network threads.
 */
public final class AppHost {

    /**
     * Every waitFor gives up after 20 seconds.
     */
    private static final long WAIT_MILLIS = 20000;

    private final StubServer server;
    private final ServiceController<FlavorGameService> serviceController;

    private AppHost(StubServer server, ServiceController<FlavorGameService> serviceController) {
        this.server = server;
        this.serviceController = serviceController;
    }

    /**
     * Starts the stand-in server and the game service; granting POST_NOTIFICATIONS stands for the
     * user's tap.
     */
    public static AppHost start() throws IOException {
        StubServer server = startServer();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // as on a device, unbinding does not call onServiceDisconnected (only a dying service does)
        shadowOf(application).setUnbindServiceCallsOnServiceDisconnected(false);
        // onBind is called once, and that same binder is returned to every later bindService of
        // this component.
        ServiceController<FlavorGameService> controller = Robolectric.buildService(FlavorGameService.class).create();
        ComponentName name = new ComponentName(application, FlavorGameService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(name, controller.get().onBind(new Intent()));
        // The service is listed among ActivityManager's running services, so code that asks
        // whether the service is running finds it.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = name;
        shadowOf(application.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        return new AppHost(server, controller);
    }

    /**
     * Starts the stand-in server where the app's setting points.
     */
    public static StubServer startServer() throws IOException {
        // The port comes from the URL of the app's own server setting, so the app reaches the stub
        // without any change to its configuration. Uri.getPort gives -1 when the URL has no
        // explicit port.
        return StubServer.start(Uri.parse(ServerConnection.getServerConfigUrl(RuntimeEnvironment.getApplication())).getPort());
    }

    public FlavorGameService getService() {
        return serviceController.get();
    }

    public StubServer getServer() {
        return server;
    }

    public void stop() {
        // the port is freed even when the service fails to stop, for the tests that wait for it
        try {
            serviceController.destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * Idles the main looper until the condition holds; fails after a bounded time.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, and it includes the time spent idling the looper.
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            // Runs the tasks posted to the main thread, such as replies handed over from network
            // threads, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The check comes before the timeout test, so a condition that becomes true during the
            // last idle still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                // The short sleep gives network threads time to post their replies before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing the test.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the activity starts the next screen, and starts that screen.
     */
    public static Activity nextScreen(Activity from) {
        // The one-element array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so a later nextScreen on
        // the same activity waits for a newer start.
        waitFor("the screen after " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // setup() drives the new activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /**
     * Waits for the dialog fragment of the tag, in the activity or any of its fragments, to show.
     */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        // The dialog fragment is not enough on its own: getDialog() stays null until the fragment
        // has built its dialog.
        waitFor(tag, () -> (found[0] = (DialogFragment) find(activity.getSupportFragmentManager(), tag)) != null
                && found[0].getDialog() != null);
        return found[0].getDialog();
    }

    /** The fragment of the tag, in the manager or the managers of its fragments. */
    public static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        // Searches depth-first through the child managers and stops at the first match. Without a
        // match anywhere, the result is null.
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    /**
     * From the launcher through the login screen, as a user logs in; returns the screen reached.
     */
    public static Activity login(String alias, String password) {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity login = nextScreen(launcher.get());
        // the launcher has finished: Android stops it, and it no longer answers the login with a lobby
        launcher.pause().stop();
        ((EditText) login.findViewById(R.id.login_alias)).setText(alias);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Returns whatever screen the login leads to, e.g. the lobby after a correct password.
        return nextScreen(login);
    }

    /**
     * Opens the ring table of the lobby's row, once the row shows a table rather than the empty row
     * of another page's list.
     */
    public static Activity openRing(Activity lobby, int row) {
        View[] found = new View[1];
        // The recycler is looked up again on every round because the lobby may not have inflated
        // it yet.
        waitFor("ring row " + row, () -> {
            RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
            found[0] = rings == null ? null : rings.getChildAt(row);
            // row is the index among the laid-out child views, not an adapter position. The click
            // listener and the name view tell a real table row apart from an empty row.
            return found[0] != null && found[0].hasOnClickListeners() && found[0].findViewById(R.id.lobby_table_item_name) != null;
        });
        found[0].performClick();
        return nextScreen(lobby);
    }

    /**
     * Buys in at the minimum in the table's buy-chips dialog and waits for the chips on the seat.
     */
    public <T extends FragmentActivity> T buyInAtMinimum(T table) {
        Dialog buy = dialog(table, BuyChipsDialog.class.getSimpleName());
        // Picks the minimum before pressing buy, so the amount bought is the dialog's minimum.
        buy.findViewById(R.id.addChipsMin).performClick();
        buy.findViewById(R.id.addChipsBuy).performClick();
        // Waits until the service's data for the active table shows the own seat holding more than
        // zero chips.
        waitFor("chips on the table", () -> getService().getPokerData().getActiveTable().getMyData() != null
                && getService().getPokerData().getActiveTable().getMyData().getMoney() > 0);
        return table;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the activity class from the component name of the intent.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
