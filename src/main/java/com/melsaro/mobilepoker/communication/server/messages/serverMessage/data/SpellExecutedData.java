/*
 * Reports a spell that took effect on a table: its variant, the player who cast it and the players
 * it reached, each as a SpellPlayerData. SpellPlayerData is also Serializable, so Java
 * serialization of this object works as long as the list and the variant type can be serialized
 * too.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;

import java.io.Serializable;
import java.util.List;

/**
 * A spell was carried out: who cast it and the players it touched.
 */
public class SpellExecutedData implements Serializable {

    private int tableId;
    private PlayerBountySpells.BountySpellVariant variant;
    private SpellPlayerData initiatorPlayer;
    private List<SpellPlayerData> affectedPlayers;

    public int getTableId() {
        return tableId;
    }

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public SpellPlayerData getInitiatorPlayer() {
        return initiatorPlayer;
    }

    public List<SpellPlayerData> getAffectedPlayers() {
        return affectedPlayers;
    }
}
