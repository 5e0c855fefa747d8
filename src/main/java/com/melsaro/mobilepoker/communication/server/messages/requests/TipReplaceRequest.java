/*
 * Immutable TIP_REPLACE message built by create from a table id and a price, with both read back
 * through getters. It has the same shape as TipUpgradeRequest and differs only in its request
 * type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Tips for the dealer of a table to be replaced; the amount is what the tip costs.
 */
public class TipReplaceRequest extends MessageRequest {

    private final int tableId;
    /**
     * Held as a long and passed on with no check of its sign or size.
     */
    private final long amount;

    private TipReplaceRequest(int tableId, long amount) {
        super(RequestType.TIP_REPLACE);
        this.tableId = tableId;
        this.amount = amount;
    }

    public static TipReplaceRequest create(int tableId, long amount) {
        return new TipReplaceRequest(tableId, amount);
    }

    public int getTableId() {
        return tableId;
    }

    public long getAmount() {
        return amount;
    }
}
