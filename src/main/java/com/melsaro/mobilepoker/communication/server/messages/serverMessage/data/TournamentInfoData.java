/*
 * Carries a table's tournament pause timer as an int and the seats still to go as a String, which
 * is not parsed here.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The tournament info of a table: the pause timer and the seats still to go.
 */
public class TournamentInfoData {

    private int tableId;
    private int pausePlayTimer;
    private String seatToGo;

    public int getTableId() {
        return tableId;
    }

    public int getPausePlayTimer() {
        return pausePlayTimer;
    }

    public String getSeatToGo() {
        return seatToGo;
    }
}
