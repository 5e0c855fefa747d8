/*
 * Maps a seated player's states to the numbers 0 to 4 and back again.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * A player's status at a table, the int "status" of a PlayerData.
 */
public enum PlayerStatus {
    READY(0),
    SIT_OUT(1),
    DISCONNECTED(2),
    CASHIER(3),
    LEAVE_SEAT(4);

    private final int value;

    PlayerStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PlayerStatus getByValue(int value) {
        for (PlayerStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unknown number becomes READY, never null: getByValue(7) gives READY.
        return READY;
    }
}
