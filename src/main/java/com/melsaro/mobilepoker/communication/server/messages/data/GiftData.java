/*
 * Read-only state of one locked bonus. progress and unlocked are separate values from the server,
 * and nothing here derives one from the other.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A bonus held for the member until it is unlocked by play: how far it is unlocked (percent) and
 * its whole amount (raw, in its currency).
 */
public class GiftData {
    private int id;
    private int currency;
    /**
     * A percentage, so 40 means 40% unlocked.
     */
    private int progress;
    private long amountTotal;
    private boolean unlocked;

    public int getId() {
        return id;
    }

    public int getCurrency() {
        return currency;
    }

    public int getProgress() {
        return progress;
    }

    public long getAmountTotal() {
        return amountTotal;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
