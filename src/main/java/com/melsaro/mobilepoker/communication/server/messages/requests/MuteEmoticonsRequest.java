/*
 * Holds the table, the player and a mute flag for a MUTE_EMOTICONS request, built only through
 * create().
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Mutes or unmutes another player's emoticons at a table, for the member only.
 */
public class MuteEmoticonsRequest extends MessageRequest {

    private final int tableId;
    private final int playerId;
    /**
     * true mutes and false unmutes, so the same request type both sets and clears the mute;
     * sending the current state again is not prevented here.
     */
    private final boolean muted;

    private MuteEmoticonsRequest(int tableId, int playerId, boolean muted) {
        super(RequestType.MUTE_EMOTICONS);
        this.tableId = tableId;
        this.playerId = playerId;
        this.muted = muted;
    }

    public static MuteEmoticonsRequest create(int tableId, int playerId, boolean muted) {
        return new MuteEmoticonsRequest(tableId, playerId, muted);
    }
}
