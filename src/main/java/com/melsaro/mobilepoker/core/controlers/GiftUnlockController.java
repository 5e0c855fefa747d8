/*
 * Forwards each unlocked-gift message to listeners unchanged, with no table or currency filter and
 * no state of its own.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * Passes an unlocked gift.
 */
public class GiftUnlockController extends DefaultController<GiftUnlockCallback> {

    @Override
    protected void handleGiftUnlocked(GiftUnlockedData data) {
        dispatchData(callback -> callback.giftUnlocked(data));
    }
}
