/*
 * Tells which seat of which table now holds the dealer; the seat is given by seat id, not by
 * player id.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The seat of a table's dealer.
 */
public class PlayerDealerData {

    private int idTable;
    private int seatId;

    public int getIdTable() {
        return idTable;
    }

    public int getSeatId() {
        return seatId;
    }
}
