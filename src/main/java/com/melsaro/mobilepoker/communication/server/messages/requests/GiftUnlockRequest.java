/*
 * Pairs a gift id with an amount in a GIFT_UNLOCK request, built only by create().
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Collects a gift (a referral bonus or a rakeback payment) by its id, for the amount shown.
 */
public class GiftUnlockRequest extends MessageRequest {

    private final int giftId;
    /**
     * Sent just as the caller passes it, so it should be the amount that was shown for that gift;
     * nothing here looks the gift up or checks the value.
     */
    private final long amount;

    private GiftUnlockRequest(int giftId, long amount) {
        super(RequestType.GIFT_UNLOCK);
        this.giftId = giftId;
        this.amount = amount;
    }

    public static GiftUnlockRequest create(int giftId, long amount) {
        return new GiftUnlockRequest(giftId, amount);
    }

    public int getGiftId() {
        return giftId;
    }

    public long getAmount() {
        return amount;
    }
}
