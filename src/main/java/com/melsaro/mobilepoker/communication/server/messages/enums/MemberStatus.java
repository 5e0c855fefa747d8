/*
 * Maps the server's int status to UNVERIFIED, PENDING or VERIFIED and back.
 */
package com.melsaro.mobilepoker.communication.server.messages.enums;

/**
 * Where a member's account stands with verification, as the server sends it in the member
 * profile's status.
 */
public enum MemberStatus {
    UNVERIFIED(0),
    PENDING(1),
    VERIFIED(2);

    private final int value;

    MemberStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no status has.
     */
    public static MemberStatus getByValue(int value) {
        // Scans the three constants. For example, 1 gives PENDING and 7 gives null, so check
        // before switching on the result, since a switch on null throws.
        for (MemberStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
