/*
 * Thin getters and setters, one pair per key, over a private preferences file of table options.
 * Each getter supplies its own default for a key that was never written. Both volumes default to
 * 100. The warn-fold, empty-seat, all-in, leave-table and chip-slider settings default to true,
 * and the rest default to false. Setters use apply, so the next getter sees the new value at once
 * while the disk write happens in the background. Nothing checks ranges or links keys to each
 * other.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The table's settings (sounds, confirmations, display choices) kept in the app's preferences.
 */
public class TableSettingsPreferenceStorage {
    /**
     * Each key names one entry in this file. Renaming a key leaves the value stored under the old
     * name behind, so the user's saved choice would read as the default again.
     */
    private static final String PREFERENCES_NAME = "table_settings_preferences";
    private static final String SOUNDS_VOLUME_KEY = "sounds_volume";
    private static final String BACKGROUND_MUSIC_VOLUME_KEY = "background_music_volume";
    private static final String MUTE_KEY = "mute";
    private static final String KEEP_SCREEN_ON_KEY = "keep_screen_on";
    private static final String WARN_FOLD_KEY = "warn_fold";
    private static final String SHOW_EMPTY_SEAT_KEY = "show_empty_seat";
    private static final String AUTO_POST_BIG_BLIND_KEY = "auto_post_big_blind";
    private static final String BBS_TOURNAMENT_KEY = "bbs_tournament";
    private static final String BBS_RING_KEY = "bbs_ring";
    private static final String NEVER_RABBIT_HUNT_KEY = "never_rabbit_hunt";
    private static final String ALL_IN_CONFIRMATION_KEY = "all_in_confirmation";
    private static final String LEAVE_TABLE_CONFIRMATION_KEY = "leave_table_confirmation";
    private static final String CHIP_SLIDER_ENABLED_KEY = "chip_slider_enabled";
    private static final String AUTO_RE_BUY_KEY = "auto_re_buy";

    private final SharedPreferences preferences;

    public TableSettingsPreferenceStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The volume of the game sounds, in percent.
     */
    public int getSoundsVolume() {
        // Reads 100 until a value has been saved.
        return preferences.getInt(SOUNDS_VOLUME_KEY, 100);
    }

    public void putSoundsVolume(int value) {
        // There is no range check: any int, including a negative one or one above 100, is saved as
        // given and later returned by getSoundsVolume.
        preferences.edit().putInt(SOUNDS_VOLUME_KEY, value).apply();
    }

    /**
     * The volume of the background music, in percent.
     */
    public int getBackgroundMusicVolume() {
        // Reads 100 until a value has been saved.
        return preferences.getInt(BACKGROUND_MUSIC_VOLUME_KEY, 100);
    }

    public void putBackgroundMusicVolume(int value) {
        // Like the sounds volume, any int is saved without a check.
        preferences.edit().putInt(BACKGROUND_MUSIC_VOLUME_KEY, value).apply();
    }

    public boolean getMuteStatus() {
        // Mute has its own key, so changing it never touches either stored volume.
        return preferences.getBoolean(MUTE_KEY, false);
    }

    public void putMuteStatus(boolean value) {
        preferences.edit().putBoolean(MUTE_KEY, value).apply();
    }

    public boolean getKeepScreenOnStatus() {
        // Off until the user turns it on.
        return preferences.getBoolean(KEEP_SCREEN_ON_KEY, false);
    }

    public void putKeepScreenOnStatus(boolean value) {
        preferences.edit().putBoolean(KEEP_SCREEN_ON_KEY, value).apply();
    }

    /**
     * Whether folding when a check is possible asks first.
     */
    public boolean getWarnFoldStatus() {
        // Defaults to true, so a fresh install asks before such a fold until the user turns the
        // setting off.
        return preferences.getBoolean(WARN_FOLD_KEY, true);
    }

    public void putWarnFoldStatus(boolean value) {
        preferences.edit().putBoolean(WARN_FOLD_KEY, value).apply();
    }

    public boolean getShowEmptySeatStatus() {
        // Defaults to true until a value has been saved.
        return preferences.getBoolean(SHOW_EMPTY_SEAT_KEY, true);
    }

    public void putShowEmptySeatStatus(boolean value) {
        preferences.edit().putBoolean(SHOW_EMPTY_SEAT_KEY, value).apply();
    }

    public boolean getAutoPostBigBlind() {
        // Defaults to false, so the big blind is not posted automatically until the user turns
        // this on.
        return preferences.getBoolean(AUTO_POST_BIG_BLIND_KEY, false);
    }

    public void putAutoPostBigBlind(boolean value) {
        preferences.edit().putBoolean(AUTO_POST_BIG_BLIND_KEY, value).apply();
    }

    /**
     * Whether tournament amounts are shown in big blinds.
     */
    public boolean getBBsTournamentStatus() {
        // Tournament and ring amounts have separate keys, both off by default. Changing one leaves
        // the other as it was.
        return preferences.getBoolean(BBS_TOURNAMENT_KEY, false);
    }

    public void putBBsTournamentStatus(boolean value) {
        preferences.edit().putBoolean(BBS_TOURNAMENT_KEY, value).apply();
    }

    /**
     * Whether ring game amounts are shown in big blinds.
     */
    public boolean getBBsRingStatus() {
        return preferences.getBoolean(BBS_RING_KEY, false);
    }

    public void putBBsRingStatus(boolean value) {
        preferences.edit().putBoolean(BBS_RING_KEY, value).apply();
    }

    public boolean getNeverRabbitHuntStatus() {
        // Defaults to false until a value has been saved.
        return preferences.getBoolean(NEVER_RABBIT_HUNT_KEY, false);
    }

    public void putNeverRabbitHuntStatus(boolean value) {
        preferences.edit().putBoolean(NEVER_RABBIT_HUNT_KEY, value).apply();
    }

    /**
     * Whether going all-in asks first.
     */
    public boolean getAllInConfirmation() {
        // Defaults to true, like the leave-table confirmation, so both prompts appear until the
        // user disables them.
        return preferences.getBoolean(ALL_IN_CONFIRMATION_KEY, true);
    }

    public void putAllInConfirmation(boolean value) {
        preferences.edit().putBoolean(ALL_IN_CONFIRMATION_KEY, value).apply();
    }

    /**
     * Whether leaving a table asks first.
     */
    public boolean getLeaveTableConfirmation() {
        return preferences.getBoolean(LEAVE_TABLE_CONFIRMATION_KEY, true);
    }

    public void putLeaveTableConfirmation(boolean value) {
        preferences.edit().putBoolean(LEAVE_TABLE_CONFIRMATION_KEY, value).apply();
    }

    /**
     * Whether the bet slider of the chips is animated.
     */
    public boolean isChipSliderEnabled() {
        // Defaults to true until a value has been saved.
        return preferences.getBoolean(CHIP_SLIDER_ENABLED_KEY, true);
    }

    public void putChipSliderEnabled(boolean value) {
        preferences.edit().putBoolean(CHIP_SLIDER_ENABLED_KEY, value).apply();
    }

    /**
     * Whether chips are bought again at a cash table when the stack runs out.
     */
    public boolean getAutoReBuyStatus() {
        // Off by default, so no automatic re-buy happens until the user enables it.
        return preferences.getBoolean(AUTO_RE_BUY_KEY, false);
    }

    public void putAutoReBuyStatus(boolean value) {
        preferences.edit().putBoolean(AUTO_RE_BUY_KEY, value).apply();
    }
}
