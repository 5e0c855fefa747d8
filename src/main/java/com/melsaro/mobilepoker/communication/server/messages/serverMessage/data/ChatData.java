/*
 * Read-only chat entry holding the sender's id and name, the text, and optional EmoticonInfoData.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

/**
 * One chat line of a table or the lobby; an emoticon when it carries emoticon info.
 */
public class ChatData {

    private int tableId;
    private int playerId;
    private String playerName;
    private String message;
    /**
     * Null for a plain text line.
     */
    private EmoticonInfoData emoticonInfo;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getMessage() {
        return message;
    }

    public EmoticonInfoData getEmoticonInfo() {
        return emoticonInfo;
    }
}
