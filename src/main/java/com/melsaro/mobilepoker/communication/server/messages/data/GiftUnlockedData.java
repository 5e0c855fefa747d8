/*
 * Read-only notice of an unlocked bonus. amount is raw and needs its currency's multiplier before
 * display: 500 at multiplier 100 is 5.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The server's word that a bonus was unlocked and paid out: which bonus and the amount (raw, in
 * its currency).
 */
public class GiftUnlockedData {
    private int giftId;
    private int currency;
    private long amount;

    public int getGiftId() {
        return giftId;
    }

    public int getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }
}
