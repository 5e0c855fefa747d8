package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * One balance of the player: its currency id, AccountType value and amount.
 */
public class PlayerBalanceData {

    private int currency;
    private int type;
    private long value;

    public int getCurrency() {
        return currency;
    }

    public int getType() {
        return type;
    }

    public long getValue() {
        return value;
    }
}
