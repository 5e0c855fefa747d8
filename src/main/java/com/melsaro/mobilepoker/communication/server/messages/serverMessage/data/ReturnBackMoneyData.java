/*
 * Names the table, the player getting chips back and the amount returned to him.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Chips that no one called, returned to the player who bet them.
 */
public class ReturnBackMoneyData {

    private int idTable;
    private int idPlayer;
    private long amount;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getAmount() {
        return amount;
    }
}
