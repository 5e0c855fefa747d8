/*
 * Names the table and the player whose cards become visible, and lists those cards; the list is
 * returned as held, not copied.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * A player shows his cards.
 */
public class RevealCardData {

    private int idTable;
    private int idPlayer;
    private List<CardData> cardDataList;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }
}
