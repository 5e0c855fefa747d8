/*
 * Carries a draw-game card toggle as an immutable message: the static factory is the only way to
 * build one, and the private constructor passes the SELECT_CARD request type to the MessageRequest
 * base.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Draw games: the member taps one of its cards to mark it for replacing, or to unmark it; the
 * server answers with the card's mark and the count of marked cards.
 */
public class SelectCardRequest extends MessageRequest {

    private final int tableId;
    /**
     * Position of the tapped card in the member's hand at tableId; no range check is made, so the
     * value goes out as given.
     */
    private final int index;

    private SelectCardRequest(int tableId, int index) {
        super(RequestType.SELECT_CARD);
        this.tableId = tableId;
        this.index = index;
    }

    public static SelectCardRequest create(int tableId, int index) {
        return new SelectCardRequest(tableId, index);
    }
}
