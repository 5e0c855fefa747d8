/*
 * Mirrors LiveLobbyRequest for one lobby table: subscribe() records the table id with the flag
 * set, and unsubscribe() clears the flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Subscribes to or unsubscribes from the live updates of the table selected in the lobby.
 */
public class LiveLobbySelectedRequest extends MessageRequest {

    private final boolean subscribe;
    private final int tableId;

    private LiveLobbySelectedRequest(boolean subscribe, int tableId) {
        super(RequestType.LIVE_LOBBY_SELECTED);
        this.subscribe = subscribe;
        this.tableId = tableId;
    }

    public static LiveLobbySelectedRequest subscribe(int tableId) {
        return new LiveLobbySelectedRequest(true, tableId);
    }

    public static LiveLobbySelectedRequest unsubscribe() {
        // 0 fills the id because unsubscribing names no table. Read getTableId() only when
        // isSubscribe() is true, since a 0 here means no table was given.
        return new LiveLobbySelectedRequest(false, 0);
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public int getTableId() {
        return tableId;
    }
}
