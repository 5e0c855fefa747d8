/*
 * Describes one player named in an executed spell: his id, his name and two independent flags.
 * Because the flags are independent, a player can be involved in carrying out the spell without
 * being affected by it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.io.Serializable;

/**
 * A player a spell touched, as part of a SpellExecutedData.
 */
public class SpellPlayerData implements Serializable {

    private int idPlayer;
    private String name;
    private boolean affected;
    private boolean involvedInSpellExecution;

    public int getIdPlayer() {
        return idPlayer;
    }

    public String getName() {
        return name;
    }

    public boolean isAffected() {
        return affected;
    }

    public boolean isInvolvedInSpellExecution() {
        return involvedInSpellExecution;
    }
}
