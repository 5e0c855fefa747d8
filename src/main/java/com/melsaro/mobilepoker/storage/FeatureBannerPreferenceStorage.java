/*
 * Keeps one boolean per banner id in a private preferences file, keyed by a fixed prefix plus the
 * id. FeatureBannerHandler reads and sets these flags.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, in the app's preferences, which feature banners the user has already been shown.
 */
public class FeatureBannerPreferenceStorage {
    private static final String PREFERENCES_NAME = "feature_banner_preferences";
    private static final String SHOWN_KEY_PREFIX = "banner_shown_";

    private final SharedPreferences preferences;

    public FeatureBannerPreferenceStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isBannerShown(int bannerId) {
        // An id that was never stored reads as false, so every banner starts out as not shown.
        return preferences.getBoolean(SHOWN_KEY_PREFIX + bannerId, false);
    }

    public void putBannerShown(int bannerId) {
        // apply writes to disk in the background, but the in-memory value changes at once, so an
        // isBannerShown call straight after sees true.
        preferences.edit().putBoolean(SHOWN_KEY_PREFIX + bannerId, true).apply();
    }
}
