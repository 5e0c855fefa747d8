/*
 * Gives the tournament and table the local player finished on, his finishing place and his prize
 * amount.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The local player dropped out of a tournament: his place and prize.
 */
public class TournamentEndResultData {

    private int idTournament;
    private int tableId;
    private int place;
    private long prize;

    public int getIdTournament() {
        return idTournament;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlace() {
        return place;
    }

    public long getPrize() {
        return prize;
    }
}
