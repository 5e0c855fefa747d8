package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks to deposit an amount (raw, in the currency's smallest unit) into the member's cash balance
 * of a currency.
 */
public class DepositRequest extends MessageRequest {

    private final int currencyId;
    private final long amount;

    private DepositRequest(int currencyId, long amount) {
        super(RequestType.DEPOSIT);
        this.currencyId = currencyId;
        this.amount = amount;
    }

    public static DepositRequest create(int currencyId, long amount) {
        return new DepositRequest(currencyId, amount);
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getAmount() {
        return amount;
    }
}
