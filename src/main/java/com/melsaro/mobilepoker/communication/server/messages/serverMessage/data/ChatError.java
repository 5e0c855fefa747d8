/*
 * Three refusal reasons, each read together with the delay in ChatErrorData.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Why the server refused an emoticon: the player must wait, reached the maximum, or reached it and
 * cannot pay for more.
 */
public enum ChatError {
    MUST_WAIT,
    MAX_REACHED,
    MAX_REACHED_AND_NO_MONEY
}
