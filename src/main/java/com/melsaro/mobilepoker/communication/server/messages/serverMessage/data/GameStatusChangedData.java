/*
 * Read-only stage change for one table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * The hand on a table reached a new stage; the cards dealt to the board with it.
 */
public class GameStatusChangedData {

    private int idTable;
    /**
     * A raw int; which stage it stands for is decided by the code that reads it.
     */
    private int status;
    private List<CardData> sharedCards;

    public int getIdTable() {
        return idTable;
    }

    public int getStatus() {
        return status;
    }

    public List<CardData> getSharedCards() {
        return sharedCards;
    }
}
