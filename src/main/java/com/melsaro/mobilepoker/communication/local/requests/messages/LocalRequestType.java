package com.melsaro.mobilepoker.communication.local.requests.messages;

/**
 * The type of each request that the UI sends to the service and that the service handles itself.
 */
public enum LocalRequestType {
    LOCAL_USER_INTERACTION(1);

    private final int value;

    LocalRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LocalRequestType getByValue(int value) {
        for (LocalRequestType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
