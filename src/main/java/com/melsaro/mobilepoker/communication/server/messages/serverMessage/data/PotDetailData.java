/*
 * Holds one pot's size twice, without and with the rake, so the rake is the difference: 1000 with
 * rake and 950 without means 50. Both values have setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * One pot on a table: its amount with and without the rake.
 */
public class PotDetailData {

    private long amount;
    private long amountIncludingRake;

    public long getAmount() {
        return amount;
    }

    public long getAmountIncludingRake() {
        return amountIncludingRake;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountIncludingRake(long amountIncludingRake) {
        this.amountIncludingRake = amountIncludingRake;
    }
}
