package com.melsaro.mobilepoker.communication.server.messages;

/**
 * The type of each game message, the number in a frame's "type". One type a message kind: a request
 * the client sends and the server's message of the same kind share it.
 */
public enum RequestType {
    ;

    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RequestType getByValue(int value) {
        for (RequestType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
