/*
 * Sends lobby chat to listeners: the history list as it arrives, and each new message that carries
 * no positive table id.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Passes the lobby chat: its history, and each new message that belongs to no table.
 */
public class GlobalChatController extends DefaultController<GlobalChatCallback> {

    @Override
    protected void handleLobbyChatHistory(ArrayList<ChatData> chatDataList) {
        dispatchData(callback -> callback.onChatMessage(chatDataList));
    }

    @Override
    protected void handleChat(ChatData data) {
        // A table id of zero or below marks lobby chat. A message with tableId 0 is passed on; one
        // with tableId 12 is ignored here.
        if (data.getTableId() <= 0) {
            // A single message is wrapped in a one-element list so listeners get the same list
            // form as the history.
            dispatchData(callback -> callback.onChatMessage(Collections.singletonList(data)));
        }
    }
}
