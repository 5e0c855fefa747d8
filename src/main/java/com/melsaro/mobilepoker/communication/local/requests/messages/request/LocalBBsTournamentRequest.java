/*
 * Has no payload; create() is the only way to build one and returns a fresh instance each time.
 * The reader takes the current tournament big-blind setting from storage, not from this request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * The setting that shows tournament amounts in big blinds changed (the setting itself is in the
 * table settings storage).
 */
public class LocalBBsTournamentRequest extends LocalMessageRequest {

    private LocalBBsTournamentRequest() {
        super(LocalRequestType.LOCAL_BBS_TOURNAMENT);
    }

    public static LocalBBsTournamentRequest create() {
        return new LocalBBsTournamentRequest();
    }
}
