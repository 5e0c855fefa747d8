/*
 * Reports an amount added to one player's chips at a table, identified by table id and player id.
 * It carries no resulting stack.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Money added to a player's chips on a table.
 */
public class PlayerMoneyAddedData {

    private int idTable;
    private int idPlayer;
    private long addedMoney;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getAddedMoney() {
        return addedMoney;
    }
}
