/*
 * Plain data holder for one entry of TrbThemeSummaryResponse's history list, filled from the
 * server's JSON and read through getters only.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary;

/**
 * One rakeback period of a theme: its gift id (collected with GiftUnlockRequest), its dates, the
 * rakeback as a display text and as an amount in the currency's smallest unit, the multiplier
 * applied, whether the fallback multiplier was used, and whether it has been collected.
 */
public class RakebackHistory {

    private int id;
    private String dateTimeFrom;
    private String dateTimeTo;
    /**
     * rakebackAmount is the display text and rakebackAmountRaw is the same sum as a number; as a
     * long it holds sums in the smallest unit beyond the int range.
     */
    private String rakebackAmount;
    private long rakebackAmountRaw;
    private double multiplier;
    private boolean fallback;
    private boolean paid;

    public int getId() {
        return id;
    }

    public String getDateTimeFrom() {
        return dateTimeFrom;
    }

    public String getDateTimeTo() {
        return dateTimeTo;
    }

    public String getRakebackAmount() {
        return rakebackAmount;
    }

    public long getRakebackAmountRaw() {
        return rakebackAmountRaw;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public boolean isFallback() {
        return fallback;
    }

    public boolean isPaid() {
        return paid;
    }
}
