/*
 * Read-only; success is its only value.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The answer to a government ID the player sent.
 */
public class GovIdData {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
