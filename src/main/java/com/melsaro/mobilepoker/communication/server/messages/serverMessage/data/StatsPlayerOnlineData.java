/*
 * Holds server-wide player counts: connected, at ring tables, in tournaments and idle. Nothing
 * here checks that the parts add up to the connected total.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * How many players are online, and where.
 */
public class StatsPlayerOnlineData {

    private int playersConnected;
    private int playersRing;
    private int playersTournament;
    private int playersIdles;

    public int getPlayersConnected() {
        return playersConnected;
    }

    public int getPlayersRing() {
        return playersRing;
    }

    public int getPlayersTournament() {
        return playersTournament;
    }

    public int getPlayersIdles() {
        return playersIdles;
    }
}
