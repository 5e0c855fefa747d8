/*
 * Pairs a seat id with an activation flag for the rotate-seats spell. No table id is carried, so
 * the request refers to the active table, unlike LocalSpellSeatChangeData, which names its table.
 * create() fixes both values.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The rotate-seats spell on the active table: activated (the member now picks a seat) or done
 * with, for the given seat.
 */
public class LocalSpellSeatChangeActivationRequest extends LocalMessageRequest {

    /**
     * The seat the spell applies to, passed on without any range check.
     */
    private final int seatId;
    private final boolean activated;

    private LocalSpellSeatChangeActivationRequest(int seatId, boolean activated) {
        super(LocalRequestType.LOCAL_SPELL_SEAT_CHANGE_ACTIVATION);
        this.seatId = seatId;
        this.activated = activated;
    }

    public static LocalSpellSeatChangeActivationRequest create(int seatId, boolean activated) {
        return new LocalSpellSeatChangeActivationRequest(seatId, activated);
    }

    public int getSeatId() {
        return seatId;
    }

    public boolean isActivated() {
        return activated;
    }
}
