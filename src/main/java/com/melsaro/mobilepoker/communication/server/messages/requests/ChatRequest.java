/*
 * One request type covers both chat forms. Each create() overload fills either emoticonId or
 * message and leaves the other at null or 0, so only one of them carries content.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sends a chat emoticon (a text or an animated one, by its id) or a typed message to the players of a table.
 */
public class ChatRequest extends MessageRequest {

    private final int tableId;
    private final int emoticonId;
    private final String message;

    private ChatRequest(int tableId, int emoticonId, String message) {
        super(RequestType.CHAT);
        this.tableId = tableId;
        this.emoticonId = emoticonId;
        this.message = message;
    }

    public static ChatRequest create(int tableId, int emoticonId) {
        // An emoticon send leaves message null.
        return new ChatRequest(tableId, emoticonId, null);
    }

    public static ChatRequest create(int tableId, String message) {
        // A typed message sets emoticonId to 0; together with the non-null message, that is what
        // sets this form apart from an emoticon send.
        return new ChatRequest(tableId, 0, message);
    }

    public int getTableId() {
        return tableId;
    }

    public int getEmoticonId() {
        return emoticonId;
    }
}
