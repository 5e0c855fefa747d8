/*
 * Base of every request the UI hands to the service to handle locally. A subclass fixes its type
 * by passing a LocalRequestType constant to the protected constructor, and the service reads that
 * type to choose the handling.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * A request that the UI sends to the game service and that the service handles itself, without the
 * server. Each subclass names its type and carries its own data.
 */
public abstract class LocalMessageRequest {

    private final LocalRequestType localRequestType;

    protected LocalMessageRequest(LocalRequestType localRequestType) {
        this.localRequestType = localRequestType;
    }

    public LocalRequestType getLocalRequestType() {
        return localRequestType;
    }

    @Override
    public String toString() {
        // Prints as the subclass's simple name followed by the type's constant name, for example
        // LocalJoinTableRequest(LOCAL_JOIN_TABLE).
        return getClass().getSimpleName() + "(" + localRequestType.name() + ")";
    }
}
