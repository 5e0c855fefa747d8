/*
 * Wraps each rakeback history entry as a list row and passes its fields through unchanged. create
 * numbers the rows by their index in the server list.
 */
package com.melsaro.mobilepoker.ui.trb;

import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.RakebackHistory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the rakeback history: a period, its rakeback and whether it was collected.
 */
class TrbHistoryUIData extends RecyclerData {
    /**
     * Every getter reads straight from this entry; the row copies none of its fields.
     */
    private final RakebackHistory rakebackHistory;

    private TrbHistoryUIData(int position, RakebackHistory rakebackHistory) {
        super(position);
        this.rakebackHistory = rakebackHistory;
    }

    /**
     * Rows in list order; no list gives no rows.
     */
    static List<TrbHistoryUIData> create(List<RakebackHistory> rakebackHistoryList) {
        List<TrbHistoryUIData> list = new ArrayList<>();
        if (rakebackHistoryList != null) {
            for (int i = 0; i < rakebackHistoryList.size(); i++) {
                // The row id equals the list index, so the third entry gets 2.
                list.add(new TrbHistoryUIData(i, rakebackHistoryList.get(i)));
            }
        }
        return list;
    }

    /**
     * The gift id the collect request names.
     */
    int getIntId() {
        return rakebackHistory.getId();
    }

    String getDateTimeFrom() {
        return rakebackHistory.getDateTimeFrom();
    }

    String getDateTimeTo() {
        return rakebackHistory.getDateTimeTo();
    }

    CharSequence getRakebackAmount() {
        return rakebackHistory.getRakebackAmount();
    }

    /**
     * Gives the amount as a number, next to the display text that getRakebackAmount returns.
     */
    long getRakebackAmountRaw() {
        return rakebackHistory.getRakebackAmountRaw();
    }

    double getMultiplier() {
        return rakebackHistory.getMultiplier();
    }

    boolean isFallback() {
        return rakebackHistory.isFallback();
    }

    boolean isPaid() {
        return rakebackHistory.isPaid();
    }
}
