/*
 * Plain data holder for the answer of TrbThemeSummaryRequest, filled from the server's JSON and
 * read through getters only.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.util.List;

/**
 * The member's standing in a rakeback theme: VPIP in percent, the multiplier it earns, the rake
 * paid and the rakeback expected (in the smallest unit of the currency given), and the past
 * rakeback periods.
 */
public class TrbThemeSummaryResponse {

    /**
     * vpipPercentage is a whole percent, while multiplier is a double.
     */
    private int vpipPercentage;
    private double multiplier;
    /**
     * The currency whose smallest unit rakePaid and expectedRakeback are counted in; the two
     * amounts carry no unit of their own.
     */
    private CurrencyData currencyData;
    private long rakePaid;
    private long expectedRakeback;
    private List<RakebackHistory> rakebackHistoryList;

    public int getVpipPercentage() {
        return vpipPercentage;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public long getRakePaid() {
        return rakePaid;
    }

    public long getExpectedRakeback() {
        return expectedRakeback;
    }

    public List<RakebackHistory> getRakebackHistoryList() {
        return rakebackHistoryList;
    }
}
