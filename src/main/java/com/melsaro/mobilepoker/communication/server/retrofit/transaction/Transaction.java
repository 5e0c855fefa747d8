/*
 * Plain data holder for one row of the TransactionRequest answer, filled from the server's JSON
 * and read through getters only.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.transaction;

/**
 * One transaction of the member: its kind (the server value of a TransactionCategoryType), when it
 * happened, what it was, the amount (negative when money went out) and the balance after it, both
 * in the currency's smallest unit.
 */
public class Transaction {

    private long id;
    /**
     * A raw string, so matching it to a TransactionCategoryType means comparing it with
     * getServerValue, not with the constant's name.
     */
    private String type;
    private String date;
    private String description;
    private long amount;
    private long balance;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getAmount() {
        return amount;
    }

    public long getBalance() {
        return balance;
    }
}
