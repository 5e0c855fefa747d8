/*
 * Starts the whole app with AppHost for each test and stops it afterwards, so no state carries
 * between tests. It checks four notification paths: the quit action of the foreground service
 * notification, the tournament-start alarm and its broadcast, alarms for tournaments the server
 * registers the player in, and the turn notification while the app is in the background.
 * Notifications, alarms and pending intents are read through Robolectric shadows. A pending intent
 * is fired either with send() or by handing its saved intent to the component that would receive
 * it.
 */
package com.melsaro.mobilepoker.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.receiver.TournamentStartingReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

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
    public void foregroundNotificationQuitClosesTheApp() throws Exception {
        Activity lobby = AppHost.login("alice", "alice123");
        Notification foreground = shadowOf(host.getService()).getLastForegroundNotification();
        // The quit action is the first action of the service's last foreground notification; its
        // saved intent is passed straight to onStartCommand rather than firing the pending intent.
        Intent quit = shadowOf(foreground.actions[0].actionIntent).getSavedIntent();
        host.getService().onStartCommand(quit, 0, 1);
        AppHost.waitFor("the app to close", lobby::isFinishing);
    }

    @Test
    public void tournamentAlarmPostsTheStartingNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        new NotificationController.PokerAlarmManager(app).scheduleAlarm(7, "Sunday Cup",
                new Date(System.currentTimeMillis() + 600000), false);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.waitFor("the broadcast", () -> true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notification ids are the base id plus the tournament id, so tournament 7 is looked up at
        // base + 7.
        Notification starting = shadowOf(notifications).getNotification(NotificationController.TOURNAMENT_STARTING_NOTIFICATION_ID + 7);
        assertEquals("Sunday Cup is starting", shadowOf(starting).getContentText().toString());

        // The receiver is called directly with only a tournament id and no name, and afterwards no
        // notification exists under base + 8.
        new TournamentStartingReceiver().onReceive(app, new Intent(NotificationController.PokerAlarmManager.TOURNAMENT_STARTING_ACTION)
                .putExtra(NotificationController.TOURNAMENT_ID, 8));
        assertNull(shadowOf(notifications).getNotification(NotificationController.TOURNAMENT_STARTING_NOTIFICATION_ID + 8));
    }

    @Test
    public void registeredTournamentsGetTheirStartingAlarms() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppHost.login("alice", "alice123");
        host.getServer().operator().registerInTournament("alice", 201);
        host.getServer().operator().registerInTournament("alice", 202);
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // The registrations are made on the server side, so the test only waits until the app has
        // scheduled one alarm for each of 201 and 202.
        AppHost.waitFor("two alarms", () -> shadowOf(alarms).getScheduledAlarms().size() == 2);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarm.operation.send();
        }
        AppHost.waitFor("the broadcasts", () -> true);
        Notification freeroll = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getNotification(NotificationController.TOURNAMENT_STARTING_NOTIFICATION_ID + 202);
        assertEquals("Freeroll is starting", shadowOf(freeroll).getContentText().toString());
    }

    @Test
    public void myTurnInTheBackgroundNotifiesAndTheNotificationOpensTheTable() {
        Activity lobby = AppHost.login("alice", "alice123");
        AppHost.waitFor("rings", () -> lobby.findViewById(R.id.ring_game_recycler_view) != null);
        RecyclerView rings = lobby.findViewById(R.id.ring_game_recycler_view);
        AppHost.waitFor("ring rows", () -> rings.getChildCount() > 0);
        rings.getChildAt(0).performClick();
        // Clicking the first ring row starts the table screen, taken here as the lobby's next
        // started activity.
        FragmentActivity table = (FragmentActivity) AppHost.nextScreen(lobby);
        DialogFragment[] buy = new DialogFragment[1];
        // The buy-in dialog may sit inside child fragments, so find searches them; the wait also
        // needs the dialog's Dialog to exist before its buttons are clicked.
        AppHost.waitFor("the buy-in", () -> (buy[0] = find(table.getSupportFragmentManager())) != null && buy[0].getDialog() != null);
        // Picks the minimum amount and then buys; the seat shows up in the active table's data
        // once the app has it.
        buy[0].getDialog().findViewById(R.id.addChipsMin).performClick();
        buy[0].getDialog().findViewById(R.id.addChipsBuy).performClick();
        PokerData data = host.getService().getPokerData();
        AppHost.waitFor("the seat", () -> data.getActiveTable().getMyData() != null);
        int tableId = data.getActiveTableId();
        Instrumentation home = InstrumentationRegistry.getInstrumentation();
        // Every activity that is resumed, paused or started is stopped, which puts the whole app
        // in the background before the server acts.
        for (Stage stage : EnumSet.of(Stage.RESUMED, Stage.PAUSED, Stage.STARTED)) {
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage).forEach(home::callActivityOnStop);
        }
        // A second player is seated at this table while the app is stopped, and the test then
        // waits for the turn notification.
        host.getServer().operator().seatDemoPlayer("bob", tableId);
        NotificationManager notifications = lobby.getSystemService(NotificationManager.class);
        AppHost.waitFor("the turn notification", () -> shadowOf(notifications).getNotification(9001) != null);
        Intent open = shadowOf(shadowOf(notifications).getNotification(9001).contentIntent).getSavedIntent();
        // The tap is replayed by handing the notification's saved intent to the lobby, which must
        // then open the table screen for the same table id.
        home.callActivityOnNewIntent(lobby, open);
        home.callActivityOnStart(lobby);
        assertEquals(PokerTableActivity.class, AppHost.nextScreen(lobby).getClass());
        assertEquals(tableId, data.getActiveTableId());
        // tapped again while the lobby is in front and connected
        while (shadowOf(lobby).getNextStartedActivity() != null) {
            // The loop body does nothing: getNextStartedActivity removes each intent it returns,
            // so the loop empties the record and the next check sees only the result of the second
            // tap.
            continue;
        }
        home.callActivityOnNewIntent(lobby, open);
        assertEquals(PokerTableActivity.class, AppHost.nextScreen(lobby).getClass());
    }

    private static DialogFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first: a BuyChipsDialog is returned as soon as it is met, and any other
            // fragment has its child fragments searched; null means there is none at any depth.
            DialogFragment found = fragment instanceof BuyChipsDialog ? (DialogFragment) fragment : find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
