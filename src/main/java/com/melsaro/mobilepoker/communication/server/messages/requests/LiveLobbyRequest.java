/*
 * Two factories build the only shapes a LIVE_LOBBY request can take: subscribe() sets the flag
 * with a table type, and unsubscribe() clears the flag. The private constructor keeps callers from
 * pairing the flag and the type in any other way.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Subscribes to the lobby's list of tables of one type (the server sends the list, then its
 * changes), or unsubscribes from it.
 */
public class LiveLobbyRequest extends MessageRequest {

    private final boolean subscribe;
    private final TableType tableType;

    private LiveLobbyRequest(boolean subscribe, TableType tableType) {
        super(RequestType.LIVE_LOBBY);
        this.subscribe = subscribe;
        this.tableType = tableType;
    }

    /**
     * A null tableType here would produce a subscribe request with no type; nothing rejects it.
     */
    public static LiveLobbyRequest subscribe(TableType tableType) {
        return new LiveLobbyRequest(true, tableType);
    }

    public static LiveLobbyRequest unsubscribe() {
        return new LiveLobbyRequest(false, null);
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    /**
     * The type of the tables listed; null when unsubscribing.
     */
    public TableType getTableType() {
        return tableType;
    }
}
