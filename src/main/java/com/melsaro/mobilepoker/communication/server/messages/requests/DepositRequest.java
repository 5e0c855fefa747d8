/*
 * Carries a deposit's currency, raw amount and gateway field values. create() tags the request
 * DEPOSIT, while the protected constructor lets a subclass reuse the same three fields under
 * another request type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.util.Map;

/**
 * Asks to deposit an amount (raw, in the currency's smallest unit) into the member's cash balance
 * of a currency, with the values of the payment gateway's fields by field name.
 */
public class DepositRequest extends MessageRequest {

    private final int currencyId;
    private final long amount;
    /**
     * Stored by reference, not copied, so changes to the caller's map after create() show up in
     * the request.
     */
    private final Map<String, String> fields;

    protected DepositRequest(RequestType type, int currencyId, long amount, Map<String, String> fields) {
        super(type);
        this.currencyId = currencyId;
        this.amount = amount;
        this.fields = fields;
    }

    public static DepositRequest create(int currencyId, long amount, Map<String, String> fields) {
        return new DepositRequest(RequestType.DEPOSIT, currencyId, amount, fields);
    }
}
