/*
 * Read-only: a ChatError reason, plus the wait in seconds that goes with it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Why a chat message or emoticon could not be sent, and how long to wait.
 */
public class ChatErrorData {

    private ChatError error;
    private int delaySeconds;

    public ChatError getError() {
        return error;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
