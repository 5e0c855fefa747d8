/*
 * Reports a chip purchase at a table: the table id, the player id, the amount bought and the
 * balance sent with it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player bought chips at a table.
 */
public class PlayerBuyChipsData {

    private int idTable;
    private int idPlayer;
    private long amount;
    private long balance;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getAmount() {
        return amount;
    }

    public long getBalance() {
        return balance;
    }
}
