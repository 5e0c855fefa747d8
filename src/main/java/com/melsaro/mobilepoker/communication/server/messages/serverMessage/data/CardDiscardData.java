/*
 * Read-only: the table, the discarding player, and the discarded cards as a list of CardData.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * The cards a player of a draw game discards.
 */
public class CardDiscardData {

    private int idTable;
    private int idPlayer;
    private List<CardData> cards;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
