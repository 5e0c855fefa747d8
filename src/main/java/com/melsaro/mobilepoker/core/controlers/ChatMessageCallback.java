/*
 * Declares three chat paths: incoming table messages flagged when they are the member's own,
 * requests to send an emoticon to a table, and refusals that carry a wait in seconds.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;

/**
 * Receives table chat messages, the chat messages to send and chat refusals.
 */
public interface ChatMessageCallback extends Callback {

    void chatMessage(ChatData chatData, boolean isMe);

    void sendChatMessage(int tableId, int emoticonId);

    void cannotSendMessage(ChatError error, int delaySeconds);
}
