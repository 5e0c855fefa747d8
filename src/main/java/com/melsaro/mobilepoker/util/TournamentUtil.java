/*
 * Formats a tournament's buy-in from an entry fee and a house-fee percentage, using the currency's
 * formatting.
 */
package com.melsaro.mobilepoker.util;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

/**
 * Texts of tournaments.
 */
public final class TournamentUtil {

    private TournamentUtil() {
    }

    /**
     * The entry fee and the house fee (its percentage of the entry fee), e.g. "$10 + $1"; without
     * a house fee just the entry fee.
     */
    public static String getBuyInTitle(CurrencyData currencyData, int entryFee, double houseFeePercentage) {
        String buyIn = currencyData.getUserFriendlyValue(entryFee);
        // Example: entryFee 1000 at 10 percent gives 100, shown as "... + ...". At 0.04 percent,
        // 1000 gives 0.4, which rounds to 0, so only the entry fee is shown. A negative percentage
        // also shows the entry fee alone.
        long houseFee = Math.round(entryFee * houseFeePercentage / 100d);
        if (houseFee <= 0) {
            return buyIn;
        }
        return buyIn + " + " + currencyData.getUserFriendlyValue(houseFee);
    }
}
