package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks to open the buy-chips dialog of the active table.
 */
public class LocalOpenBuyChipsDialogRequest extends LocalMessageRequest {

    private final int minBuyChips;

    private LocalOpenBuyChipsDialogRequest(int minBuyChips) {
        super(LocalRequestType.LOCAL_OPEN_BUY_CHIPS_DIALOG);
        this.minBuyChips = minBuyChips;
    }

    public static LocalOpenBuyChipsDialogRequest create(int minBuyChips) {
        return new LocalOpenBuyChipsDialogRequest(minBuyChips);
    }

    public int getMinBuyChips() {
        return minBuyChips;
    }
}
