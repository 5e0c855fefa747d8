/*
 * Pairs a table id with a chip amount in a BUY_CHIPS request. Both fields are final, set once by
 * create() and read back through the getters.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Brings chips to a table: the amount, in the currency's smallest unit, moves from the balance to
 * the seat.
 */
public class BuyChipsRequest extends MessageRequest {

    private final int tableId;
    /**
     * For example, 2550 stands for 25.50 in a currency with two decimal places; no sign or range
     * check happens here.
     */
    private final long amount;

    private BuyChipsRequest(int tableId, long amount) {
        super(RequestType.BUY_CHIPS);
        this.tableId = tableId;
        this.amount = amount;
    }

    public static BuyChipsRequest create(int tableId, long amount) {
        return new BuyChipsRequest(tableId, amount);
    }

    public int getTableId() {
        return tableId;
    }

    public long getAmount() {
        return amount;
    }
}
