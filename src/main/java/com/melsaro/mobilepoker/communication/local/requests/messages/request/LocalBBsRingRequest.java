/*
 * Carries no data beyond its type. The private constructor forces creation through create(), which
 * returns a new instance on each call, so the reader must look up the big-blind setting in storage
 * itself.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The setting that shows ring-game amounts in big blinds changed (the setting itself is in the
 * table settings storage).
 */
public class LocalBBsRingRequest extends LocalMessageRequest {

    private LocalBBsRingRequest() {
        super(LocalRequestType.LOCAL_BBS_RING);
    }

    public static LocalBBsRingRequest create() {
        return new LocalBBsRingRequest();
    }
}
