/*
 * Turns payout schedule entries into recycler list items: create copies each entry's max, min and
 * multiplier and tags it with its list position and the theme id shared by the whole list.
 */
package com.melsaro.mobilepoker.ui.trb;

import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.PayoutSchedule;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PayoutScheduleUIData extends RecyclerData {
    final int max;
    final int min;
    final double multiplier;
    final int themeId;

    private PayoutScheduleUIData(int position, PayoutSchedule payoutSchedule, int themeId) {
        super(position);

        max = payoutSchedule.getMax();
        min = payoutSchedule.getMin();
        multiplier = payoutSchedule.getMultiplier();
        this.themeId = themeId;
    }

    /**
     * Positions follow input order starting at 0, so three schedules become items at positions 0,
     * 1 and 2; an empty list gives an empty result.
     */
    public static List<PayoutScheduleUIData> create(List<PayoutSchedule> payoutSchedules, int themeId) {
        List<PayoutScheduleUIData> uiData = new ArrayList<>();
        int position = 0;
        for (PayoutSchedule payoutSchedule : payoutSchedules) {
            uiData.add(new PayoutScheduleUIData(position++, payoutSchedule, themeId));
        }
        return uiData;
    }

    /**
     * Equality and the hash use only the inherited id and themeId, so items differing just in max,
     * min or multiplier count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PayoutScheduleUIData that = (PayoutScheduleUIData) o;
        return id == that.id &&
                themeId == that.themeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, themeId);
    }
}
