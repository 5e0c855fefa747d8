/*
 * Wraps each refer-a-friend entry from the server in a recycler row that knows its list position
 * and exposes just the values a row shows. create turns the list into rows, and the constructor
 * wraps the referrer's gift when there is one. getUserFriendlyValue formats amounts with the
 * currency passed in and falls back to the raw number.
 */
package com.melsaro.mobilepoker.ui.bonuses;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One refer-a-friend row: the referred member, how far the bonus is unlocked, the amount expected
 * and the gift that pays it, with the currency to show amounts in.
 */
class RAFBonusUIData extends RecyclerData {
    private final RAFBonusData rafBonusData;
    private final CurrencyData currencyData;
    private final ReferrerGift referrerGift;

    private RAFBonusUIData(int position, RAFBonusData rafBonusData, CurrencyData currencyData) {
        // The position is the index in the server list, so rows keep the order in which they
        // arrived.
        super(position);
        this.rafBonusData = rafBonusData;
        this.currencyData = currencyData;
        // Wrapped once here, so getReferrerGift returns the same instance every time, and a
        // missing gift stays null.
        referrerGift = rafBonusData.getReferrerGift() != null ? new ReferrerGift(rafBonusData.getReferrerGift()) : null;
    }

    /**
     * Rows in list order; no list gives no rows. The points balance is not shown in a row.
     */
    static List<RAFBonusUIData> create(List<RAFBonusData> data, CurrencyData currencyData, PlayerBalanceData pointsBalance) {
        List<RAFBonusUIData> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // A list of three entries gives rows at positions 0, 1 and 2, all sharing one
                // currency.
                list.add(new RAFBonusUIData(i, data.get(i), currencyData));
            }
        }
        return list;
    }

    boolean isUnlocked() {
        return rafBonusData.isUnlocked();
    }

    /**
     * The gift that pays the bonus to the referrer, or null when there is none.
     */
    ReferrerGift getReferrerGift() {
        return referrerGift;
    }

    int getIdMember() {
        return rafBonusData.getIdMember();
    }

    /**
     * A raw amount; pass it through getUserFriendlyValue before showing it.
     */
    long getExpectedAmount() {
        return rafBonusData.getExpectedAmount();
    }

    /**
     * A raw amount as the row's currency shows it; the bare number when the currency is not known.
     */
    String getUserFriendlyValue(long value) {
        // For example, 1500 with no currency shows as "1500".
        return currencyData != null ? currencyData.getUserFriendlyValue(value) : String.valueOf(value);
    }

    int getProgress() {
        return rafBonusData.getProgress();
    }

    String getUsername() {
        return rafBonusData.getUsername();
    }

    /**
     * The referrer's gift as the row uses it: its id, progress and whole amount.
     */
    static class ReferrerGift {
        private final GiftData giftData;

        /**
         * Built only by the row's constructor, which first checks that the gift is not null.
         */
        private ReferrerGift(GiftData giftData) {
            this.giftData = giftData;
        }

        int getIntId() {
            return giftData.getId();
        }

        int getProgress() {
            return giftData.getProgress();
        }

        long getAmountTotal() {
            return giftData.getAmountTotal();
        }
    }
}
