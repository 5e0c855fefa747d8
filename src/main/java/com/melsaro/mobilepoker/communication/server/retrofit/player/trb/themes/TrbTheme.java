/*
 * Plain data holder for one element of the TrbThemesRequest answer, read through getters only;
 * maxRakebackPercentage is a double, so a cap such as 12.5 percent fits.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes;

import java.util.List;

/**
 * A rakeback theme: its id and name, its payout bands and the highest rakeback percent it pays
 * (0 for no cap).
 */
public class TrbTheme {

    private int id;
    private String name;
    private List<PayoutSchedule> payoutScheduleList;
    private double maxRakebackPercentage;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PayoutSchedule> getPayoutScheduleList() {
        return payoutScheduleList;
    }

    public double getMaxRakebackPercentage() {
        return maxRakebackPercentage;
    }
}
