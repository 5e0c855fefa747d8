/*
 * Names a seated player by table id and player id, the two ints a seat tap provides.
 * LocalPlayerInfoData holds the fuller details shown for him. create() fixes both ids.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks for the info of a player seated at a table (a tap on the seat).
 */
public class LocalPlayerInfoRequest extends LocalMessageRequest {

    private final int tableId;
    /**
     * The player's id; together with tableId, it locates the seat's occupant.
     */
    private final int playerId;

    private LocalPlayerInfoRequest(int tableId, int playerId) {
        super(LocalRequestType.LOCAL_PLAYER_INFO);
        this.tableId = tableId;
        this.playerId = playerId;
    }

    public static LocalPlayerInfoRequest create(int tableId, int playerId) {
        return new LocalPlayerInfoRequest(tableId, playerId);
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
