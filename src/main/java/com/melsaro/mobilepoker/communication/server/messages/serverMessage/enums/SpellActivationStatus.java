/*
 * Lists the possible answers to a spell activation, one acceptance and six rejection reasons,
 * carried in SpellActivationInfoData.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * The answer to the activation of a spell: ACCEPTED, or why the server rejected it.
 */
public enum SpellActivationStatus {
    ACCEPTED,
    REJECTED_OTHER_PLAYER_REQUESTED_FIRST,
    REJECTED_OTHER_PLAYER_ACTIVATED_SUDDEN_DEATH,
    REJECTED_OTHER_PLAYER_ACTIVATED_ROB_A_PLAYER,
    REJECTED_BUY_NUMBER_OF_ACTIVE_PLAYERS,
    REJECTED_BY_IMMUNITY_SPELL,
    REJECTED_SAME_SPELL_TYPE_ALREADY_ACTIVATED
}
