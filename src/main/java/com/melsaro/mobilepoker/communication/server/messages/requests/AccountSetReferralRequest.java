/*
 * Request object tagged ACCOUNT_SET_REFERRAL that carries the referral string. Its only entry
 * point is create(), which stores the value unchanged, including null, with no trimming or checks.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sets the club (referral) of the member's account; an empty name leaves the club.
 */
public class AccountSetReferralRequest extends MessageRequest {

    private final String referral;

    private AccountSetReferralRequest(String referral) {
        super(RequestType.ACCOUNT_SET_REFERRAL);
        this.referral = referral;
    }

    public static AccountSetReferralRequest create(String referral) {
        return new AccountSetReferralRequest(referral);
    }

    public String getReferral() {
        return referral;
    }
}
