/*
 * Read-only add-on offer for one table, giving the chip count and the price, both as long.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The offer of an add-on in a tournament: the chips it gives and its price.
 */
public class AskPlayerAddOnData {

    private int tableId;
    private long chips;
    private long price;

    public int getTableId() {
        return tableId;
    }

    public long getChips() {
        return chips;
    }

    public long getPrice() {
        return price;
    }
}
