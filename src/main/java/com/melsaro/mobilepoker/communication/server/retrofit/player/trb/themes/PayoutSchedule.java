/*
 * Plain data holder for one band of a TrbTheme's payout list. For example, with the band 10 to 20
 * and multiplier 0.5, a VPIP of 15 maps to 7.5 percent rakeback.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes;

/**
 * One band of a rakeback theme's payout: a VPIP range in percent, min to max inclusive, and the
 * multiplier that turns VPIP into rakeback percent.
 */
public class PayoutSchedule {

    private int min;
    private int max;
    private double multiplier;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public double getMultiplier() {
        return multiplier;
    }
}
