/*
 * Listener handed the GiftUnlockedData for each gift reported as unlocked.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * Receives an unlocked gift.
 */
public interface GiftUnlockCallback extends Callback {

    void giftUnlocked(GiftUnlockedData giftUnlockedData);
}
