/*
 * Pairs a table id with a hand number in a RABBIT_HUNTING request, built only through create() and
 * read back through the getters.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks to see the community cards that a finished hand did not deal.
 */
public class RabbitHuntingRequest extends MessageRequest {

    private final int tableId;
    /**
     * Names the finished hand whose undealt cards are asked for, so the request stays tied to that
     * hand even after the table has moved on to the next one.
     */
    private final long handNumber;

    private RabbitHuntingRequest(int tableId, long handNumber) {
        super(RequestType.RABBIT_HUNTING);
        this.tableId = tableId;
        this.handNumber = handNumber;
    }

    public static RabbitHuntingRequest create(int tableId, long handNumber) {
        return new RabbitHuntingRequest(tableId, handNumber);
    }

    public int getTableId() {
        return tableId;
    }

    public long getHandNumber() {
        return handNumber;
    }
}
