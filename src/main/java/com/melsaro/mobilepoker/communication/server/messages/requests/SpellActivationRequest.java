/*
 * Builds a SPELL_ACTIVATION message in one of two shapes, and the private constructor keeps every
 * request to those shapes. createSpell sets the variant and target seat and leaves tableId and
 * targetPlayerId at -1. createRotateSeatsSpell does the reverse: it fixes the variant to
 * ROTATE_SEATS, sets the table and player, and leaves targetSeatId at -1. A reader checks the
 * variant to know which fields hold real values.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;

/**
 * Casts one of the member's bounty spells: a spell on a target seat, or the rotation of two seats.
 * It names no table: the server casts it at the table where the member plays the bounty game.
 */
public class SpellActivationRequest extends MessageRequest {

    private final PlayerBountySpells.BountySpellVariant spellVariant;
    /**
     * -1 when built for the seat-rotation spell.
     */
    private final int targetSeatId;
    /**
     * -1 unless built by createRotateSeatsSpell.
     */
    private final int tableId;
    private final int targetPlayerId;

    private SpellActivationRequest(PlayerBountySpells.BountySpellVariant spellVariant, int targetSeatId, int tableId, int targetPlayerId) {
        super(RequestType.SPELL_ACTIVATION);
        this.spellVariant = spellVariant;
        this.targetSeatId = targetSeatId;
        this.tableId = tableId;
        this.targetPlayerId = targetPlayerId;
    }

    /**
     * For spells aimed at a seat; for example, createSpell(v, 3) gives seat 3 with table -1 and
     * player -1.
     */
    public static SpellActivationRequest createSpell(PlayerBountySpells.BountySpellVariant spellVariant, int targetSeatId) {
        return new SpellActivationRequest(spellVariant, targetSeatId, -1, -1);
    }

    /**
     * The seat-rotation spell has no target seat: the member changes places with the player picked at the table.
     */
    public static SpellActivationRequest createRotateSeatsSpell(int tableId, int targetPlayerId) {
        return new SpellActivationRequest(PlayerBountySpells.BountySpellVariant.ROTATE_SEATS, -1, tableId, targetPlayerId);
    }

    public PlayerBountySpells.BountySpellVariant getSpellVariant() {
        return spellVariant;
    }

    public int getTargetSeatId() {
        return targetSeatId;
    }

    public int getTableId() {
        return tableId;
    }

    public int getTargetPlayerId() {
        return targetPlayerId;
    }
}
