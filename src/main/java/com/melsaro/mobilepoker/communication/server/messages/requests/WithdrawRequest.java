/*
 * Reuses the shape of DepositRequest (currency id, raw amount, gateway field values) and changes
 * only the request type it passes up; create is the only way to build one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.util.Map;

/**
 * Asks to withdraw an amount (raw) from the member's cash balance of a currency, paid out through
 * the payment gateway with the values of its fields.
 */
public class WithdrawRequest extends DepositRequest {

    /**
     * Passes WITHDRAW in place of a deposit type, and hands the other three arguments to
     * DepositRequest unchanged.
     */
    private WithdrawRequest(int currencyId, long amount, Map<String, String> fields) {
        super(RequestType.WITHDRAW, currencyId, amount, fields);
    }

    public static WithdrawRequest create(int currencyId, long amount, Map<String, String> fields) {
        return new WithdrawRequest(currencyId, amount, fields);
    }
}
