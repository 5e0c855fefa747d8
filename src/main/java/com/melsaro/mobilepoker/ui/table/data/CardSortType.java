/*
 * Maps each way of sorting the hand to a fixed int and back; getByValue finds the int by scanning
 * the values.
 */
package com.melsaro.mobilepoker.ui.table.data;

/**
 * How the cards in the local player's hand are sorted, a setting of the table screen.
 */
public enum CardSortType {
    DEFAULT(0),
    HIGH_TO_LOW(1),
    LOW_TO_HIGH(2),
    BY_SUIT(3);

    private final int value;

    CardSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CardSortType getByValue(int value) {
        for (CardSortType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown value, for example 7, falls back to DEFAULT instead of failing.
        return DEFAULT;
    }
}
