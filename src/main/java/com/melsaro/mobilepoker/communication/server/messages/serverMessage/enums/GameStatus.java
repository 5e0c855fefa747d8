/*
 * Maps hand stages to their numbers, WAITING 0 through SHOWDOWN 5, and back again.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * The stage of the hand on a table, the int "status" of a TableInformationData.
 */
public enum GameStatus {
    WAITING(0),
    PRE_FLOP(1),
    FLOP(2),
    TURN(3),
    RIVER(4),
    SHOWDOWN(5);

    private final int value;

    GameStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GameStatus getByValue(int value) {
        for (GameStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown number falls back to WAITING rather than null: getByValue(9) gives WAITING,
        // so a bad value reads as no hand in play.
        return WAITING;
    }
}
