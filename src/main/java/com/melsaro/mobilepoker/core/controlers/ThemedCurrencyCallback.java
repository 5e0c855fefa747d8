/*
 * Implemented by screens that take on the theme of a currency whenever ThemedCurrencyController
 * finds a theme for the selected one.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;

/**
 * Receives the theme of the selected currency.
 */
public interface ThemedCurrencyCallback extends Callback {

    void onChangeThemeForCurrency(PokerTheme theme, boolean shouldAnimate);
}
