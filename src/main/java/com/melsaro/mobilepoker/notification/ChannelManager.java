/*
 * A lazily created singleton that registers three notification channels and hands out their fixed
 * ids to notification code. applicationInit and languageChanged both run the same createChannels
 * pass, which builds every channel from the current string resources. The ids are constants, so
 * notifications posted with them stay attached to the same channels after a rename. Before Android
 * O the pass does nothing, because channels do not exist there.
 */
package com.melsaro.mobilepoker.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.melsaro.mobilepoker.R;

/**
 * Owns the app's notification channels: the player's turn, a tournament about to start, and the
 * running game service. Channel names are texts of the current language, so they are set again
 * when the language changes.
 */
public class ChannelManager {
    private static final String PLAYER_TURN_CHANNEL_ID = "player_turn_channel";
    private static final String TOURNAMENT_STARTING_CHANNEL_ID = "tournament_starting_channel";
    private static final String FOREGROUND_CHANNEL_ID = "foreground_channel";

    /**
     * Set once by getInstance while holding the class lock, and never reset.
     */
    private static ChannelManager instance;

    public static synchronized ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    private ChannelManager() {
    }

    public void applicationInit(Context context) {
        createChannels(context);
    }

    /**
     * Creating a channel again with its id only renames it.
     */
    public void languageChanged(Context context) {
        createChannels(context);
    }

    public String getChannelIdForPlayerTurnNotification() {
        return PLAYER_TURN_CHANNEL_ID;
    }

    public String getChannelIdForTournamentStartingNotification() {
        return TOURNAMENT_STARTING_CHANNEL_ID;
    }

    public String getChannelIdForForegroundNotification() {
        return FOREGROUND_CHANNEL_ID;
    }

    private void createChannels(Context context) {
        // NotificationChannel exists only from API 26 (O), so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system service is missing, no channel is created and the call just returns.
        if (notificationManager == null) {
            return;
        }
        // The turn channel and the tournament-start channel are high importance; the service's
        // ongoing channel is low importance.
        notificationManager.createNotificationChannel(new NotificationChannel(PLAYER_TURN_CHANNEL_ID,
                context.getString(R.string.notification_channel_player_turn), NotificationManager.IMPORTANCE_HIGH));
        notificationManager.createNotificationChannel(new NotificationChannel(TOURNAMENT_STARTING_CHANNEL_ID,
                context.getString(R.string.notification_channel_tournament_starting), NotificationManager.IMPORTANCE_HIGH));
        notificationManager.createNotificationChannel(new NotificationChannel(FOREGROUND_CHANNEL_ID,
                context.getString(R.string.notification_channel_game_service), NotificationManager.IMPORTANCE_LOW));
    }
}
