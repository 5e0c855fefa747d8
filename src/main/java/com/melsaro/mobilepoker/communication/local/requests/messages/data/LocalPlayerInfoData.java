/*
 * Bundles everything a player-info view needs into one immutable object: the player's data,
 * whether he is the local member, the member's note on him and its colour, the currency for
 * amounts, and the table he sits at. The constructor sets all six values once, and they are only
 * read afterwards.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Asks to show the info of a player seated at a table, with the note the member keeps on him.
 */
public class LocalPlayerInfoData {

    /**
     * True when the player shown is the local member himself.
     */
    private final boolean me;
    private final PlayerData playerData;
    private final String note;
    /**
     * An id for the note's colour, kept as an int and handed on unchanged.
     */
    private final int noteColorId;
    private final CurrencyData currencyData;
    private final int tableId;

    public LocalPlayerInfoData(boolean me, PlayerData playerData, String note, int noteColorId, CurrencyData currencyData, int tableId) {
        this.me = me;
        this.playerData = playerData;
        this.note = note;
        this.noteColorId = noteColorId;
        this.currencyData = currencyData;
        this.tableId = tableId;
    }

    public boolean isMe() {
        return me;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getNote() {
        return note;
    }

    public int getNoteColorId() {
        return noteColorId;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public int getTableId() {
        return tableId;
    }
}
