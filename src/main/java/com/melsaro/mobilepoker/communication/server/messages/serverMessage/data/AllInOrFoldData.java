/*
 * Read-only state for one table's all-in-or-fold controls: whether they show, and the two amounts
 * they offer.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The state of a table's all-in-or-fold controls.
 */
public class AllInOrFoldData {

    private int tableId;
    private boolean visible;
    /**
     * Amounts here are int, unlike the long amounts in other messages.
     */
    private int callAmount;
    private int betAmount;

    public int getTableId() {
        return tableId;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getCallAmount() {
        return callAmount;
    }

    public int getBetAmount() {
        return betAmount;
    }
}
