/*
 * Sends one replay command for a replay table. create() takes the command as a free String, and
 * PLAY, PAUSE and NEXT hold the spellings callers pass.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Steers the hand replay the server streams to a replay table: play it on, pause it, or show its
 * next step.
 */
public class HandReplayControlRequest extends MessageRequest {

    public static final String PLAY = "PLAY";
    public static final String PAUSE = "PAUSE";
    public static final String NEXT = "NEXT";

    private final int tableId;
    /**
     * Not checked against the three constants, so any other string reaches the request unchanged;
     * using the constants avoids typos.
     */
    private final String command;

    private HandReplayControlRequest(int tableId, String command) {
        super(RequestType.HAND_REPLAY_CONTROL);
        this.tableId = tableId;
        this.command = command;
    }

    public static HandReplayControlRequest create(int tableId, String command) {
        return new HandReplayControlRequest(tableId, command);
    }
}
