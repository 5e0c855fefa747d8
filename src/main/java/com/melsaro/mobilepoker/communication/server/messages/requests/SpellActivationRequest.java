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
    private final int targetSeatId;
    private final int fromSeat;
    private final int toSeat;

    private SpellActivationRequest(PlayerBountySpells.BountySpellVariant spellVariant, int targetSeatId, int fromSeat, int toSeat) {
        super(RequestType.SPELL_ACTIVATION);
        this.spellVariant = spellVariant;
        this.targetSeatId = targetSeatId;
        this.fromSeat = fromSeat;
        this.toSeat = toSeat;
    }

    public static SpellActivationRequest createSpell(PlayerBountySpells.BountySpellVariant spellVariant, int targetSeatId) {
        return new SpellActivationRequest(spellVariant, targetSeatId, -1, -1);
    }

    /**
     * The seat-rotation spell has no target seat; the two seats say which places change.
     */
    public static SpellActivationRequest createRotateSeatsSpell(int fromSeat, int toSeat) {
        return new SpellActivationRequest(PlayerBountySpells.BountySpellVariant.ROTATE_SEATS, -1, fromSeat, toSeat);
    }

    public PlayerBountySpells.BountySpellVariant getSpellVariant() {
        return spellVariant;
    }

    public int getTargetSeatId() {
        return targetSeatId;
    }

    public int getFromSeat() {
        return fromSeat;
    }

    public int getToSeat() {
        return toSeat;
    }
}
