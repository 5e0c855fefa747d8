/*
 * Describes a rabbit-hunt offer on a table: how many free requests remain and, beyond those, the
 * charge and the unit it is counted in.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.RabbitHuntingChargeType;

/**
 * The server offers a rabbit hunt on a table, and what it costs.
 */
public class RabbitHuntingData {

    private int tableId;
    private int numberOfFreeRabbitHuntRequests;
    /**
     * Read this together with chargeType: the same number counts big blinds, emotikens or currency
     * units, and currencyId names the currency.
     */
    private int chargeAmount;
    private RabbitHuntingChargeType chargeType;
    private int currencyId;

    public int getTableId() {
        return tableId;
    }

    public int getNumberOfFreeRabbitHuntRequests() {
        return numberOfFreeRabbitHuntRequests;
    }

    public int getChargeAmount() {
        return chargeAmount;
    }

    public RabbitHuntingChargeType getChargeType() {
        return chargeType;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
