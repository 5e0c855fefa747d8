/*
 * Immutable message tagged SET_PLAYER_NOTE and built only by create from the target player's id,
 * the note text and a colour id. All three values are stored exactly as given, with no check.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Keeps the member's note on another player, with the note's colour id, among the member's
 * preferences.
 */
public class SetPlayerNoteRequest extends MessageRequest {

    private final int playerId;
    /**
     * Nothing here rejects a null or empty string; it is stored as passed.
     */
    private final String note;
    /**
     * Colour as a plain int id; no range is enforced here.
     */
    private final int color;

    private SetPlayerNoteRequest(int playerId, String note, int color) {
        super(RequestType.SET_PLAYER_NOTE);
        this.playerId = playerId;
        this.note = note;
        this.color = color;
    }

    public static SetPlayerNoteRequest create(int playerId, String note, int color) {
        return new SetPlayerNoteRequest(playerId, note, color);
    }
}
