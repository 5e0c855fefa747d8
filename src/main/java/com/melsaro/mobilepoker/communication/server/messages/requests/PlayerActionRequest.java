/*
 * Carries one betting move in a PLAYER_ACTION request: the table, an Action constant and an
 * amount. Two create() overloads exist so that moves without an amount need not pass one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The member's move in the hand at a table, on their turn: fold, check, call, bet, raise or
 * all-in. The amount (smallest currency unit) is what a bet or raise brings the member's bet in
 * this round to; the other moves ignore it.
 */
public class PlayerActionRequest extends MessageRequest {

    /**
     * A move in a betting round.
     */
    public enum Action {
        FOLD,
        CHECK,
        CALL,
        BET,
        RAISE,
        ALL_IN
    }

    private final int tableId;
    private final Action action;
    /**
     * A target total, not an increment: raising to 300 after a bet of 100 sends 300, not 200.
     */
    private final long amount;

    private PlayerActionRequest(int tableId, Action action, long amount) {
        super(RequestType.PLAYER_ACTION);
        this.tableId = tableId;
        this.action = action;
        this.amount = amount;
    }

    public static PlayerActionRequest create(int tableId, Action action, long amount) {
        return new PlayerActionRequest(tableId, action, amount);
    }

    public static PlayerActionRequest create(int tableId, Action action) {
        // Stores 0 as the amount. Calling this with BET or RAISE would send an amount of 0, so use
        // the three-argument form for those moves.
        return new PlayerActionRequest(tableId, action, 0);
    }

    public int getTableId() {
        return tableId;
    }

    public Action getAction() {
        return action;
    }

    public long getAmount() {
        return amount;
    }
}
