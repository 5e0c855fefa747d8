/*
 * Extends GameService by turning its events into notifications through the NotificationController
 * singleton. onCreate makes sure that singleton exists and then puts the service in the
 * foreground. The other overrides depend on this having run, because they call getInstance without
 * a null check. onStartCommand recognises the kill action from the notification and forwards it as
 * a local request before the base class handles the start.
 */
package com.melsaro.mobilepoker.service;

import android.content.Intent;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.GameService;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.Date;

/**
 * The app's game service, the class named in the manifest: the game service with what reaches the
 * UI, the foreground notification and its kill action.
 */
public class FlavorGameService extends GameService {

    /**
     * The action of the foreground notification's kill button: closes the app.
     */
    public static final String LOCAL_KILL_APP_NOTIFICATION = "com.melsaro.mobilepoker.service.LOCAL_KILL_APP_NOTIFICATION";

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the controller only if none exists, so an instance made earlier is reused.
        if (NotificationController.getInstance() == null) {
            NotificationController.createInstance(getApplicationContext());
        }
        // Must come after super.onCreate and after the controller exists, because it takes the
        // controller's foreground notification.
        startForeground(NotificationController.FOREGROUND_NOTIFICATION_ID,
                NotificationController.getInstance().getForegroundNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is accepted. Any action other than the kill action passes straight through
        // to the base class.
        if (intent != null && LOCAL_KILL_APP_NOTIFICATION.equals(intent.getAction())) {
            sendLocalMessage(LocalKillAppRequest.create());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onApplicationInBackground(boolean inBackground) {
        NotificationController.getInstance().setIsApplicationInBackground(inBackground);
    }

    @Override
    protected void onMyTurn(TableData tableData) {
        TableSummariesData table = tableData.getTableSummariesData();
        // The notification carries the table's id, type and name, plus the tile-lobby setting read
        // from the current poker data.
        NotificationController.getInstance().createPlayerTurnChangeNotification(table.getId(), table.getType(),
                table.getName(), getPokerData().getSettings().isTileLobbyEnabled());
    }

    @Override
    protected void onRegisteredTournament(TournamentSummaries tournament) {
        // The start timestamp goes straight into Date, so it is read as milliseconds since the
        // epoch.
        NotificationController.getInstance().scheduleTournamentNotification(tournament.getId(), tournament.getName(),
                new Date(tournament.getGameStartTimestamp()), getPokerData().getSettings().isTileLobbyEnabled());
    }
}
