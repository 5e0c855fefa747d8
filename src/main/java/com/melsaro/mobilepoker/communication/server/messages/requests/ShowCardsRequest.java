/*
 * Immutable reply tagged SHOW_CARDS: create takes the table the server asked about and the
 * member's choice, and the getters read both back.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The member's answer when the server asks at the end of a hand whether to show the cards: show
 * them to the table, or muck them.
 */
public class ShowCardsRequest extends MessageRequest {

    /**
     * Must name the table the question came from, since the answer carries no other link to it.
     */
    private final int tableId;
    /**
     * True shows the cards to the table, and false mucks them.
     */
    private final boolean show;

    private ShowCardsRequest(int tableId, boolean show) {
        super(RequestType.SHOW_CARDS);
        this.tableId = tableId;
        this.show = show;
    }

    public static ShowCardsRequest create(int tableId, boolean show) {
        return new ShowCardsRequest(tableId, show);
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isShow() {
        return show;
    }
}
