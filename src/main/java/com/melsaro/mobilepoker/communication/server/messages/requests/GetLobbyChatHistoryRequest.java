/*
 * Only the request type matters here. The private constructor forces callers through create(),
 * which builds a fresh instance on every call rather than sharing one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the recent messages of the lobby's chat. It carries no data.
 */
public class GetLobbyChatHistoryRequest extends MessageRequest {

    private GetLobbyChatHistoryRequest() {
        super(RequestType.GET_LOBBY_CHAT_HISTORY);
    }

    public static GetLobbyChatHistoryRequest create() {
        return new GetLobbyChatHistoryRequest();
    }
}
