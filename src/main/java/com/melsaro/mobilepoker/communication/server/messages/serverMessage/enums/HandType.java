/*
 * Maps hand ranks to numbers, from HIDDEN 0 up to ROYAL_FLUSH 10, with LO as 11 after them, and
 * back again.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * The rank of a hand, the int value of a HandStrengthData or a hand result. HIDDEN: no cards to rank; LO: a low hand of a hi-lo game.
 */
public enum HandType {
    HIDDEN(0),
    HIGH_CARD(1),
    PAIR(2),
    TWO_PAIRS(3),
    THREE_OF_A_KIND(4),
    STRAIGHT(5),
    FLUSH(6),
    FULL_HOUSE(7),
    FOUR_OF_A_KIND(8),
    STRAIGHT_FLUSH(9),
    ROYAL_FLUSH(10),
    /**
     * Comparing numbers orders the high hands from 1 to 10, but LO at 11 ranks above them
     * numerically, so it must be handled separately.
     */
    LO(11);

    private final int value;

    HandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static HandType getByValue(int value) {
        for (HandType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown number falls back to HIDDEN: getByValue(12) gives HIDDEN, so the hand shows
        // as having no rank instead of failing.
        return HIDDEN;
    }
}
