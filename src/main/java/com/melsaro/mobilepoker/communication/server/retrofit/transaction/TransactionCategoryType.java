/*
 * Gives each history category two keys: id, which here equals the constant's position, and
 * serverValue, the lowercase text that TransactionRequest takes as its category.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.transaction;

/**
 * A category of the member's transactions, one tab of the history: its id in the app and the
 * value the server knows it by.
 */
public enum TransactionCategoryType {
    /**
     * The ids run from 0 to 6 in declaration order; nothing derives them, so adding or reordering
     * constants means keeping the ids in step by hand.
     */
    BALANCE(0, "balance"),
    DEPOSITS(1, "deposits"),
    WITHDRAWALS(2, "withdrawals"),
    CASH_GAMES(3, "cash_games"),
    TOURNAMENTS(4, "tournaments"),
    CASINO(5, "casino"),
    EXTRA(6, "extra");

    private final int id;
    private final String serverValue;

    TransactionCategoryType(int id, String serverValue) {
        this.id = id;
        this.serverValue = serverValue;
    }

    public int getId() {
        return id;
    }

    public String getServerValue() {
        return serverValue;
    }
}
