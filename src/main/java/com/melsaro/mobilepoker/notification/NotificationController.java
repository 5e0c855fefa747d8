/*
 * Builds and posts the app's system notifications and schedules alarm-clock broadcasts that become
 * tournament reminders. A single instance, created once with the application context, sets up the
 * notification channels and reads a channel id from the channel manager for each notification.
 * Player-turn notifications are posted only while the app is marked as in the background.
 * Tournament reminders go through the nested alarm helper, and its broadcast reaches the receiver,
 * which calls back here to post the notification. The foreground notification is returned to the
 * caller rather than posted.
 */
package com.melsaro.mobilepoker.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.receiver.TournamentStartingReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class NotificationController {

    /**
     * Player-turn notifications reuse one fixed id, so a new one replaces the previous one.
     * Tournament reminders add the tournament id to TOURNAMENT_STARTING_NOTIFICATION_ID.
     */
    private static final int PLAYER_TURN_CHANGE_NOTIFICATION_ID = 9001;
    public static final int FOREGROUND_NOTIFICATION_ID = 9002;
    public static final int KILL_ME_NOTIFICATION_ID = 9003;

    public static final int TOURNAMENT_STARTING_NOTIFICATION_ID = 9999;

    public static final String NOTIFICATION_TABLE_ID = "notification_table_id";
    public static final String NOTIFICATION_TABLE_TYPE = "notification_table_type";

    public static final String TOURNAMENT_NAME = "tournament_name";
    public static final String TOURNAMENT_ID = "tournament_id";
    public static final String TILE_LOBBY_ENABLED = "tile_lobby_enabled";

    /**
     * getInstance returns null until createInstance has run, and calling createInstance again
     * replaces the instance.
     */
    private static NotificationController notificationController;
    private final Context appContext;
    /**
     * Starts false, so player-turn notifications are dropped until setIsApplicationInBackground
     * reports true.
     */
    private boolean isApplicationInBackground = false;

    private NotificationController(Context appContext) {
        this.appContext = appContext;
        ChannelManager.getInstance().applicationInit(appContext);
    }

    public static void createInstance(Context appContext) {
        notificationController = new NotificationController(appContext);
    }

    public static NotificationController getInstance() {
        return notificationController;
    }

    private NotificationManager getNotificationManger() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setIsApplicationInBackground(boolean isApplicationInBackground) {
        this.isApplicationInBackground = isApplicationInBackground;
    }

    public void handleLanguageChange() {
        ChannelManager.getInstance().languageChanged(appContext);
    }

    public void cancelScheduledTournamentNotification(int tournamentId, String tournamentName, boolean tileLobbyEnabled) {
        PokerAlarmManager pokerAlarmManager = new PokerAlarmManager(appContext);
        pokerAlarmManager.cancelAlarm(tournamentId, tournamentName, tileLobbyEnabled);
    }

    public void scheduleTournamentNotification(int tournamentId, String tournamentName, Date tournamentStartDate, boolean tileLobbyEnabled) {
        PokerAlarmManager pokerAlarmManager = new PokerAlarmManager(appContext);
        pokerAlarmManager.scheduleAlarm(tournamentId, tournamentName, tournamentStartDate, tileLobbyEnabled);
    }

    public void createPlayerTurnChangeNotification(int tableId, int tableType, String text, boolean tileLobbyEnabled) {
        // While the app is in the foreground the call returns without posting anything.
        if (!isApplicationInBackground) {
            return;
        }
        final String channelId = ChannelManager.getInstance().getChannelIdForPlayerTurnNotification();
        final Intent intent;
        if (tileLobbyEnabled) {
            intent = PokerActivityCreator.getIntent(appContext, TileLobbyActivity.class);
        } else {
            intent = PokerActivityCreator.getIntent(appContext, LobbyActivity.class);
        }
        // The table id and type travel as extras under these keys to the lobby activity that a tap
        // starts.
        intent.putExtra(NOTIFICATION_TABLE_ID, tableId);
        intent.putExtra(NOTIFICATION_TABLE_TYPE, tableType);
        // The request code is fixed and FLAG_UPDATE_CURRENT is used, so every call reuses one
        // PendingIntent and overwrites its table extras with the latest values.
        final PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                PLAYER_TURN_CHANGE_NOTIFICATION_ID,
                intent, getFlags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("TheGameRoom")
                .setContentText(appContext.getResources().getString(R.string.player_turn_notification_text, text));
        getNotificationManger().notify(PLAYER_TURN_CHANGE_NOTIFICATION_ID, builder.build());
    }

    public void createTournamentStartingNotification(String tournamentName, int tournamentId, boolean tileLobbyEnabled) {
        final String channelId = ChannelManager.getInstance().getChannelIdForTournamentStartingNotification();
        final Intent intent;
        if (tileLobbyEnabled) {
            intent = PokerActivityCreator.getIntent(appContext, TileLobbyActivity.class);
        } else {
            intent = PokerActivityCreator.getIntent(appContext, LobbyActivity.class);
        }
        // All tournament reminders share this request code and an identical intent, so they share
        // one PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                TOURNAMENT_STARTING_NOTIFICATION_ID,
                intent, getFlags());
        final String text = appContext.getResources().getString(R.string.tournament_starting_notification_text, tournamentName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("TheGameRoom")
                .setContentText(text);
        // Adding the tournament id gives each tournament its own notification. For example,
        // tournament 42 posts under 10041 and does not replace tournament 7, which posts under
        // 10006.
        getNotificationManger().notify(TOURNAMENT_STARTING_NOTIFICATION_ID + tournamentId, builder.build());
    }

    public void clearAllNotifications() {
        getNotificationManger().cancelAll();
    }

    /**
     * Returns the built notification without posting it. Its content intent opens the launcher,
     * and its single action sends the kill action to the game service.
     */
    public Notification getForegroundNotification() {
        final String channelId = ChannelManager.getInstance().getChannelIdForForegroundNotification();
        Resources res = appContext.getResources();
        Intent notificationIntent = new Intent(appContext, LauncherActivity.class);
        // The kill action is delivered as a service start with this action string. It has its own
        // request code so its PendingIntent stays separate from the content intent's.
        Intent killMeIntent = new Intent(appContext, FlavorGameService.class);
        killMeIntent.setAction(FlavorGameService.LOCAL_KILL_APP_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, FOREGROUND_NOTIFICATION_ID, notificationIntent, getFlags());
        PendingIntent killMePendingIntent = PendingIntent.getService(appContext, KILL_ME_NOTIFICATION_ID, killMeIntent, getFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);

        builder.setOngoing(true)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("TheGameRoom")
                .setContentText(res.getString(R.string.foreground_notification_text, "TheGameRoom"))
                .addAction(0, res.getString(R.string.foreground_notification_action_kill),
                        killMePendingIntent);

        return builder.build();
    }

    /**
     * From API 31 onward, a PendingIntent must declare its mutability or creation throws, so
     * FLAG_MUTABLE is added there. Older versions get FLAG_UPDATE_CURRENT alone.
     */
    private int getFlags() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    /**
     * Wraps AlarmManager to schedule and cancel one reminder broadcast per tournament. A new
     * helper is built for each call, so the scheduled state lives in the system's alarms and
     * PendingIntents, not in this object.
     */
    public static class PokerAlarmManager {

        private static final String TAG = PokerAlarmManager.class.getSimpleName();
        private static final long MINUTE_IN_MILLIS = 60000L;
        public static final String TOURNAMENT_STARTING_ACTION = "com.melsaro.thegameroom:TournamentStarting";
        private final Context context;
        private final AlarmManager alarmManager;

        public PokerAlarmManager(Context context) {
            this.context = context;
            this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        /**
         * On API 31 and later, exact alarms need a permission that canScheduleExactAlarms reports.
         * Earlier versions always allow scheduling.
         */
        public boolean isAllowedScheduling() {
            boolean allowScheduling = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                allowScheduling = alarmManager.canScheduleExactAlarms();
            }
            PokerLog.d(TAG, "isAllowedScheduling: " + allowScheduling);
            return allowScheduling;
        }

        /**
         * The receiver class is set explicitly. The receiver checks this action and rejects the
         * broadcast if the name or id extra is missing.
         */
        private Intent getTournamentStartingIntent(int tournamentId, String tournamentName, boolean tileLobbyEnabled) {
            Intent intent = new Intent(context, TournamentStartingReceiver.class);
            intent.setAction(TOURNAMENT_STARTING_ACTION);
            intent.putExtra(TOURNAMENT_ID, tournamentId);
            intent.putExtra(TOURNAMENT_NAME, tournamentName);
            intent.putExtra(TILE_LOBBY_ENABLED, tileLobbyEnabled);
            return intent;
        }

        /**
         * The tournament id is the request code, so each tournament has its own PendingIntent.
         * Extras are not part of PendingIntent matching, so FLAG_UPDATE_CURRENT gives an existing
         * one for the same id the new extras.
         */
        private PendingIntent getTournamentStartingPendingIntent(Intent intent, int tournamentId) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            return PendingIntent.getBroadcast(context, tournamentId, intent, flags);
        }

        /**
         * Rebuilds the same intent and request code used when scheduling, so the PendingIntent
         * matches the scheduled one. The name and flag extras play no part in the match. Canceling
         * both the PendingIntent and the alarm removes the reminder.
         */
        public void cancelAlarm(int tournamentId, String tournamentName, boolean tileLobbyEnabled) {
            Intent intent = getTournamentStartingIntent(tournamentId, tournamentName, tileLobbyEnabled);
            PendingIntent pendingIntent = getTournamentStartingPendingIntent(intent, tournamentId);
            if (pendingIntent != null) {
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                PokerLog.i(TAG, "Alarm canceled.");
            }
        }

        public void scheduleAlarm(final int tournamentId, final String tournamentName, Date tournamentStartTime, boolean tileLobbyEnabled) {
            // Nothing is scheduled without exact-alarm permission or without a start date.
            if (isAllowedScheduling() && tournamentStartTime != null) {
                // The alarm fires one minute before the start. A start at 20:00:00 gives 19:59:00,
                // and if the current time is already past that, the method returns without
                // scheduling.
                long alarmTimeMillis = tournamentStartTime.getTime() - MINUTE_IN_MILLIS;
                if (System.currentTimeMillis() > alarmTimeMillis) {
                    return;
                }
                PokerLog.i(TAG, "Scheduling alarm at: " + DateUtil.millisToDateTime(alarmTimeMillis));
                Intent intent = getTournamentStartingIntent(tournamentId, tournamentName, tileLobbyEnabled);
                PendingIntent pendingIntent = getTournamentStartingPendingIntent(intent, tournamentId);
                // The same broadcast PendingIntent is both the alarm's operation and the show
                // intent inside AlarmClockInfo.
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmTimeMillis, pendingIntent), pendingIntent);
            }
        }
    }
}
