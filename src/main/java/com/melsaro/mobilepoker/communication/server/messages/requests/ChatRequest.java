package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sends a chat emoticon (a text or an animated one, by its id) to the players of a table.
 */
public class ChatRequest extends MessageRequest {

    private final int tableId;
    private final int emoticonId;

    private ChatRequest(int tableId, int emoticonId) {
        super(RequestType.CHAT);
        this.tableId = tableId;
        this.emoticonId = emoticonId;
    }

    public static ChatRequest create(int tableId, int emoticonId) {
        return new ChatRequest(tableId, emoticonId);
    }

    public int getTableId() {
        return tableId;
    }

    public int getEmoticonId() {
        return emoticonId;
    }
}
