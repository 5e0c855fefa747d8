/*
 * Stores the player's global run-it-twice choice in a private preferences file, as the int value
 * of a Run2TimesState.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

/**
 * The lobby's settings kept in the app's preferences.
 */
public class LobbySettingsPreferenceStorage {
    private static final String PREFERENCES_NAME = "lobby_settings_preferences";
    private static final String R2T_GLOBAL_STATE_KEY = "r2t_global_state";

    private final SharedPreferences preferences;

    public LobbySettingsPreferenceStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The player's run-it-twice choice for all tables; NOT_SET until one is made.
     */
    public Run2TimesState getR2tGlobalState() {
        // A missing key reads as NOT_SET's value. If getByValue gives null, NOT_SET is returned as
        // well, so this method never returns null.
        Run2TimesState state = Run2TimesState.getByValue(preferences.getInt(R2T_GLOBAL_STATE_KEY, Run2TimesState.NOT_SET.getValue()));
        return state != null ? state : Run2TimesState.NOT_SET;
    }

    public void setR2tGlobalState(Run2TimesState state) {
        // The state's int value is read here, so a null state throws.
        preferences.edit().putInt(R2T_GLOBAL_STATE_KEY, state.getValue()).apply();
    }
}
