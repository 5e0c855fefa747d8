/*
 * Carries one referral's state for the refer-a-friend tab, which SettingsData offers only in the
 * currencies listed in referBonusesCurrencies.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A refer-a-friend bonus: the referred member, the amount expected from it (raw, in its
 * currency), how far it is unlocked, and the gift that pays it to the referrer.
 */
public class RAFBonusData {
    private int idMember;
    private String username;
    /**
     * Currency id, the same int that SettingsData.shouldHaveReferBonusesTab takes.
     */
    private int currency;
    private long expectedAmount;
    /**
     * Progress and unlocked are sent as separate fields, and nothing here derives one from the
     * other.
     */
    private int progress;
    private boolean unlocked;
    /**
     * The gift that pays the referrer; it is null unless set.
     */
    private GiftData referrerGift;

    public int getIdMember() {
        return idMember;
    }

    public String getUsername() {
        return username;
    }

    public int getCurrency() {
        return currency;
    }

    public long getExpectedAmount() {
        return expectedAmount;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public GiftData getReferrerGift() {
        return referrerGift;
    }
}
