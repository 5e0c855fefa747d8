/*
 * Server reply holding a Result and the club and referral names that go with it; all three fields
 * are read-only here.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The server's answer to setting the member's referral (club).
 */
public class AccountSetReferralData {

    /**
     * What became of the referral: set (joined a club), left (an empty referral was set), no
     * change,
     * not found, or an error.
     */
    public enum Result {
        SET,
        LEFT,
        NO_CHANGE,
        NOT_FOUND,
        ERROR
    }

    private Result result;
    /**
     * Name of the club, read as sent.
     */
    private String clubName;
    /**
     * Name of the referral, read as sent.
     */
    private String referralName;

    public Result getResult() {
        return result;
    }

    public String getClubName() {
        return clubName;
    }

    public String getReferralName() {
        return referralName;
    }
}
