/*
 * Pairs a table id with the list of card indexes to replace, in a DISCARD_SELECTED_CARDS request
 * built only through create().
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.util.List;

/**
 * Draw games: the member's draw, the indexes of the cards to replace (none: stand pat).
 */
public class DiscardSelectedCardsRequest extends MessageRequest {

    private final int tableId;
    /**
     * The caller's list is kept by reference, not copied, so it must not be changed after
     * create().
     */
    private final List<Integer> cards;

    private DiscardSelectedCardsRequest(int tableId, List<Integer> cards) {
        super(RequestType.DISCARD_SELECTED_CARDS);
        this.tableId = tableId;
        this.cards = cards;
    }

    public static DiscardSelectedCardsRequest create(int tableId, List<Integer> cards) {
        return new DiscardSelectedCardsRequest(tableId, cards);
    }
}
