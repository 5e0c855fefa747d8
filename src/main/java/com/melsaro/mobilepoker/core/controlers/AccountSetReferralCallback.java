/*
 * Callback side of setting a referral: the referral controller calls at most one of these methods
 * for each server result.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Receives the outcome of setting the account's referral (club).
 */
public interface AccountSetReferralCallback extends Callback {

    /**
     * imageUrl is the server's HTTP base, from which the lobby loads the club logo.
     */
    void onNewReferralSet(String clubName, String imageUrl);

    void onNoReferralChange();

    /**
     * Gets the referral name carried in the server's result, not a club name.
     */
    void onNoRequestedReferralFound(String referralName);

    void onReferralError(String referralName);
}
