/*
 * Names each kind of HTTP API call; every request subclass passes its own constant to the
 * RetrofitMessageRequest constructor.
 */
package com.melsaro.mobilepoker.communication.server.retrofit;

/**
 * The kind of each call of the server's HTTP API, one per RetrofitMessageRequest subclass.
 */
public enum RetrofitMessageType {
    GAME_SETTINGS,
    THEMES,
    COUNTRIES,
    HAND_SESSIONS,
    TRANSACTIONS,
    TRB_THEMES,
    TRB_THEME_SUMMARY,
    TABLE_SESSIONS
}
