/*
 * Maps the account kinds to their numbers 0 to 2 and back again.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * The kind of a balance account, the int "type" of a PlayerBalanceData.
 */
public enum AccountType {
    CASH(0),
    POINTS(1),
    CASH_ON_TABLE(2);

    private final int value;

    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AccountType getByValue(int value) {
        for (AccountType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Unlike the other enums here, an unknown number gives null, so callers must check the
        // result: getByValue(5) returns null.
        return null;
    }
}
