/*
 * On a currency change, searches the themes kept in PokerData for one that names the new currency
 * id. It hands the first match to the ThemedCurrencyCallback listeners, always with shouldAnimate
 * set to true.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Passes the theme of the currency the member selected.
 */
public class ThemedCurrencyController extends DefaultController<ThemedCurrencyCallback> {

    private final PokerData pokerData;

    public ThemedCurrencyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChangeCurrency(int currencyId) {
        // The theme of a currency is the one that names its id; a currency without one keeps the
        // current theme.
        for (PokerTheme theme : pokerData.getThemes()) {
            // The first theme that names the id wins; the return right after the dispatch stops
            // the search, so later themes with the same id are never sent.
            if (theme.getCurrencyId() == currencyId) {
                dispatchData(callback -> callback.onChangeThemeForCurrency(theme, true));
                return;
            }
        }
    }
}
