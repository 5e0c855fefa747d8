/*
 * Receives the tournament reminder broadcast and turns it into a tournament-starting notification.
 * It checks the action and the required extras. Any exception, including the ones it throws for
 * missing extras, is recorded to Crashlytics instead of escaping onReceive.
 */
package com.melsaro.mobilepoker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.notification.NotificationController;

@SuppressWarnings("WeakerAccess")
public class TournamentStartingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (context == null || intent == null) {
                return;
            }
            if (NotificationController.PokerAlarmManager.TOURNAMENT_STARTING_ACTION.equals(intent.getAction())) {
                // A missing name, or an id of -1, which is the default for an absent extra, aborts
                // without a notification. A tournament whose id is -1 is therefore never
                // announced.
                if (intent.getStringExtra(NotificationController.TOURNAMENT_NAME) == null) {
                    throw new IllegalStateException("Please provide tournament name!");
                } else if (intent.getIntExtra(NotificationController.TOURNAMENT_ID, -1) == -1) {
                    throw new IllegalStateException("Please provide tournament id!");
                }
                String tournamentName = intent.getStringExtra(NotificationController.TOURNAMENT_NAME);
                int tournamentId = intent.getIntExtra(NotificationController.TOURNAMENT_ID, -1);
                boolean tileLobbyEnabled = intent.getBooleanExtra(NotificationController.TILE_LOBBY_ENABLED, false);
                // If the controller singleton was never created, this throws and is recorded like
                // the other errors.
                NotificationController.getInstance().createTournamentStartingNotification(tournamentName, tournamentId, tileLobbyEnabled);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
