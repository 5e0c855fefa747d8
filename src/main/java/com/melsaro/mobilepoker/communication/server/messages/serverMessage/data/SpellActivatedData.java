/*
 * Tells which player on which table activated which spell variant. It carries no outcome and no
 * affected players; SpellExecutedData holds those.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;

/**
 * A spell a player activated.
 */
public class SpellActivatedData {

    private int tableId;
    private int idPlayer;
    private PlayerBountySpells.BountySpellVariant variant;

    public int getTableId() {
        return tableId;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }
}
