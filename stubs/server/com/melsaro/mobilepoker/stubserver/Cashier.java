package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * Stand-in for the game server's cashier: the limits of deposits and withdrawals, the payment
 * gateway's form fields, and the deposits and withdrawals that move an account's cash.
 */
final class Cashier {

    static final long DEPOSIT_MIN = 1000;
    static final long DEPOSIT_MAX = 100000;
    static final long WITHDRAW_MIN = 2000;
    static final long WITHDRAW_MAX = 200000;

    private Cashier() {
    }

    /** The gateway's form (PaymentGatewayFieldData): a payment method and an account number. */
    static JsonArray gatewayFields() {
        JsonArray fields = new JsonArray();
        JsonObject method = field("Method", "dropdown");
        JsonArray values = new JsonArray();
        values.add("Card");
        values.add("Bank transfer");
        method.add("values", values);
        fields.add(method);
        JsonObject number = field("Account number", "text");
        number.addProperty("inputType", "number");
        number.addProperty("regex", "[0-9]{8,16}");
        fields.add(number);
        return fields;
    }

    private static JsonObject field(String name, String typeOfView) {
        JsonObject field = new JsonObject();
        field.addProperty("name", name);
        field.addProperty("typeOfView", typeOfView);
        field.addProperty("required", true);
        return field;
    }

    /**
     * Makes the deposit or withdrawal of the request, or refuses it; the answer (ErrorData) has an
     * error code and text only when refused. A deposit wants a verified member: one whose papers
     * are sent and not yet checked is restricted, one who sent none must update the profile.
     */
    static JsonObject pay(Records records, Account account, boolean deposit, JsonObject data) {
        int currencyId = GameSocket.integer(data, "currencyId", Lobby.CURRENCY_USD);
        long amount = GameSocket.number(data, "amount", 0);
        ErrorType error = null;
        if (deposit) {
            if (!account.isVerified()) {
                error = account.isVerificationSent() ? ErrorType.DEPOSIT_REQUEST_RESTRICTED
                        : ErrorType.DEPOSIT_USER_MUST_UPDATE_PROFILE;
            } else if (amount < DEPOSIT_MIN || amount > DEPOSIT_MAX) {
                error = amount < DEPOSIT_MIN ? ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_SMALL : ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_BIG;
            }
        } else if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX) {
            error = amount < WITHDRAW_MIN ? ErrorType.WITHDRAWAL_MIN_AMOUNT : ErrorType.WITHDRAWAL_MAX_AMOUNT;
        } else if (amount > account.getBalance(currencyId)) {
            error = ErrorType.NOT_ENOUGH_FUNDS_ERROR;
        }
        JsonObject result = new JsonObject();
        if (error != null) {
            result.addProperty("errorCode", error.getValue());
            result.addProperty("errorText", error == ErrorType.NOT_ENOUGH_FUNDS_ERROR
                    ? "Your balance is too small for this withdrawal" : "The request was refused");
            return result;
        }
        JsonObject fields = data.has("fields") ? data.getAsJsonObject("fields") : new JsonObject();
        String method = fields.has("Method") ? fields.get("Method").getAsString() : "";
        account.addBalance(currencyId, deposit ? amount : -amount);
        records.addTransaction(account, deposit ? "deposits" : "withdrawals", currencyId,
                (deposit ? "Deposit by " : "Withdrawal by ") + method, deposit ? amount : -amount);
        return result;
    }
}
