/*
 * Immutable one-flag message: create builds it with the SET_AUTO_MUCK request type, and isAutoMuck
 * reads the flag back.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns on or off the mucking of the member's losing hands at showdown.
 */
public class SetAutoMuckRequest extends MessageRequest {

    /**
     * True turns auto-muck on and false turns it off; the value cannot change once the request is
     * built.
     */
    private final boolean autoMuck;

    private SetAutoMuckRequest(boolean autoMuck) {
        super(RequestType.SET_AUTO_MUCK);
        this.autoMuck = autoMuck;
    }

    public static SetAutoMuckRequest create(boolean autoMuck) {
        return new SetAutoMuckRequest(autoMuck);
    }

    public boolean isAutoMuck() {
        return autoMuck;
    }
}
