/*
 * Holds one balance entry from the server, with currency, account kind and amount as raw numbers.
 * freeValue is the only field this client fills itself, through setFreeValue.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * One balance of the player: its currency id, AccountType value and amount.
 */
public class PlayerBalanceData {

    private int currency;
    /**
     * An AccountType number; AccountType.getByValue returns null for a number it does not know, so
     * check the result before using it.
     */
    private int type;
    private long value;
    /** Of a cash balance: the cash less the cash on tables, free to sit with (PokerData fills it). */
    private transient long freeValue;

    public int getCurrency() {
        return currency;
    }

    public int getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public long getFreeValue() {
        return freeValue;
    }

    public void setFreeValue(long freeValue) {
        this.freeValue = freeValue;
    }
}
