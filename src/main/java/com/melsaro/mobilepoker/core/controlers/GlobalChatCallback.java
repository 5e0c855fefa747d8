/*
 * Listener for lobby chat. It receives a list both for the whole history and for each single new
 * message.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

import java.util.List;

/**
 * Receives the lobby (global) chat messages.
 */
public interface GlobalChatCallback extends Callback {

    void onChatMessage(List<ChatData> chatData);
}
