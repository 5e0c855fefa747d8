/*
 * Returned by each screen's getThemeType override to pick the theme variant it is built in.
 */
package com.melsaro.mobilepoker.theme;

/**
 * Whether a screen shows the poker toolbar as its action bar.
 */
public enum ThemeType {
    THEME_WITH_ACTION_BAR,
    THEME_NO_ACTION_BAR
}
