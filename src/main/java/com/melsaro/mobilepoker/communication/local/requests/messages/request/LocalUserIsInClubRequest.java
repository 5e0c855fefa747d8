/*
 * Reports a single yes/no club membership flag to the local service as a LOCAL_USER_IS_IN_CLUB
 * request. The flag is set through create and cannot change afterwards.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Whether the member belongs to a club, as the lobby found from the settings.
 */
public class LocalUserIsInClubRequest extends LocalMessageRequest {

    private final boolean inClub;

    private LocalUserIsInClubRequest(boolean inClub) {
        super(LocalRequestType.LOCAL_USER_IS_IN_CLUB);
        this.inClub = inClub;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static LocalUserIsInClubRequest create(boolean inClub) {
        return new LocalUserIsInClubRequest(inClub);
    }

    public boolean isInClub() {
        return inClub;
    }
}
