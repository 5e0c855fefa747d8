/*
 * Two orientation values. With only these two, each isAny check gives the same answer as the
 * matching isRegular check.
 */
package com.melsaro.mobilepoker.ui.stockUI;

/**
 * The orientation a screen was laid out for. Layouts exist for the two regular orientations only.
 */
public enum ScreenOrientation {
    REGULAR_PORTRAIT,
    REGULAR_LANDSCAPE;

    public boolean isAnyLandscape() {
        return this == REGULAR_LANDSCAPE;
    }

    public boolean isAnyPortrait() {
        return this == REGULAR_PORTRAIT;
    }

    public boolean isRegularLandscape() {
        return this == REGULAR_LANDSCAPE;
    }

    public boolean isRegularPortrait() {
        return this == REGULAR_PORTRAIT;
    }
}
