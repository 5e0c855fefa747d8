/*
 * Maps each run-twice choice to the int that stands for it and back.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The player's choice for running the board twice: always, never, or asked each time. NOT_SET
 * means no choice was made yet.
 */
public enum Run2TimesState {
    NOT_SET(0),
    ON(1),
    OFF(2),
    ASK(3);

    /**
     * The int stored for each constant, matched by getByValue.
     */
    private final int value;

    Run2TimesState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no state has.
     */
    public static Run2TimesState getByValue(int value) {
        // Scans all four constants in order. For example, 3 gives ASK and 5 gives null, so callers
        // must check for null before using the result.
        for (Run2TimesState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
