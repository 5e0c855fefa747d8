/*
 * Lists the three units a rabbit-hunt charge can be counted in.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * What a rabbit hunt is paid in: big blinds, emotikens or a currency.
 */
public enum RabbitHuntingChargeType {
    BigBlind,
    Emotikens,
    Currency
}
