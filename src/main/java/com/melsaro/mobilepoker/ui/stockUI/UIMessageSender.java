/*
 * Declares one send method per request type, so a caller picks the path through the request class
 * it builds. The HTTP request type is generic and is accepted with any type arguments.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;

/**
 * Sends the three kinds of request to the game service: local, game server and HTTP API.
 */
public interface UIMessageSender {
    void sendLocalMessage(LocalMessageRequest messageRequest);

    void sendMessage(MessageRequest messageRequest);

    void sendRetrofitMessage(RetrofitMessageRequest<?, ?> retrofitMessageRequest);
}
