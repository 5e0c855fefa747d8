/*
 * Reports the amount one player won at a table at the end of a hand, without the hand or pot it
 * came from.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player won chips at the end of a hand.
 */
public class WinnerData {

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
