/*
 * Immutable TIP_UPGRADE message built by create from a table id and a price, with both read back
 * through getters. It has the same shape as TipReplaceRequest and differs only in its request
 * type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Tips the dealer of a table to upgrade; the amount is what the tip costs.
 */
public class TipUpgradeRequest extends MessageRequest {

    private final int tableId;
    /**
     * Held as a long and passed on with no check of its sign or size.
     */
    private final long amount;

    private TipUpgradeRequest(int tableId, long amount) {
        super(RequestType.TIP_UPGRADE);
        this.tableId = tableId;
        this.amount = amount;
    }

    public static TipUpgradeRequest create(int tableId, long amount) {
        return new TipUpgradeRequest(tableId, amount);
    }

    public int getTableId() {
        return tableId;
    }

    public long getAmount() {
        return amount;
    }
}
