/*
 * Builds the Intent-plus-extras data used to start activities. create picks launch flags for each
 * activity class through getActivityFlags, while restartLobby always starts the chosen lobby in a
 * fresh task.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;

public class PokerActivityCreator {

    @SuppressWarnings("unused")
    public static <T extends FragmentActivity> StockActivity.PokerActivityCreationData create(Context context, Class<T> activityClass) {
        return create(context, activityClass, null);
    }

    /**
     * setFlags replaces the Intent's flags rather than adding to them. Classes with no entry in
     * getActivityFlags keep the default flags, and extras is null when the two-argument form is
     * used.
     */
    public static <T extends FragmentActivity> StockActivity.PokerActivityCreationData create(Context context, Class<T> activityClass, Bundle extras) {
        Intent intent = getIntent(context, activityClass);
        Integer flags = getActivityFlags(activityClass);
        if (flags != null) {
            intent.setFlags(flags);
        }
        return new StockActivity.PokerActivityCreationData(intent, extras);
    }

    public static <T extends FragmentActivity> StockActivity.PokerActivityCreationData restartLobby(Context context, boolean isTileLobby) {
        Intent intent;
        if (isTileLobby) {
            intent = getIntent(context, TileLobbyActivity.class);
        } else {
            intent = getIntent(context, LobbyActivity.class);
        }
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task before the lobby
        // starts, so the lobby becomes the task's root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return new StockActivity.PokerActivityCreationData(intent, null);
    }

    public static <T extends FragmentActivity> Intent getIntent(Context context, Class<T> activityClass) {
        return new Intent(context, activityClass);
    }

    /**
     * Returns null for any class not listed, and create reads null as leaving the flags unchanged.
     * Example: LobbyActivity gets CLEAR_TOP, so an existing lobby instance is brought forward and
     * the activities above it are finished. ChangePasswordActivity gets SINGLE_TOP, so one already
     * on top is reused.
     */
    private static <T extends FragmentActivity> Integer getActivityFlags(Class<T> activityClass) {
        if (activityClass == LobbyActivity.class
                || activityClass == TileLobbyActivity.class) {
            return Intent.FLAG_ACTIVITY_CLEAR_TOP;
        }

        if (activityClass == ChangePasswordActivity.class) {
            return Intent.FLAG_ACTIVITY_SINGLE_TOP;
        }

        if (activityClass == LauncherActivity.class) {
            // When creating launcher activity, make sure to clear the BACK stack
            //   and remove any existing launcher activity; clearing the task needs NEW_TASK
            return Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        }

        return null;
    }
}
