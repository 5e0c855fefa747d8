/*
 * Carries the current and the new password side by side in a CHANGE_PASSWORD request. create()
 * stores both exactly as typed, with no comparison, trimming or hashing here.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Changes the member's password: the current one, which the server checks, and the new one.
 */
public class ChangePasswordRequest extends MessageRequest {

    private final String oldPassword;
    private final String newPassword;

    /**
     * Both parameters are Strings, so swapping them at a call site still compiles and sends the
     * new password as the old one.
     */
    private ChangePasswordRequest(String oldPassword, String newPassword) {
        super(RequestType.CHANGE_PASSWORD);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public static ChangePasswordRequest create(String oldPassword, String newPassword) {
        return new ChangePasswordRequest(oldPassword, newPassword);
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
