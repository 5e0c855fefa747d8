/*
 * Answers a spell activation attempt on a table with the spell variant and a
 * SpellActivationStatus.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.SpellActivationStatus;

/**
 * The answer to the activation of a spell: accepted or why it was rejected.
 */
public class SpellActivationInfoData {

    private int tableId;
    private PlayerBountySpells.BountySpellVariant variant;
    /**
     * Despite its name, this field also holds ACCEPTED when the activation went through; only the
     * other values mean a rejection.
     */
    private SpellActivationStatus error;

    public int getTableId() {
        return tableId;
    }

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public SpellActivationStatus getError() {
        return error;
    }
}
