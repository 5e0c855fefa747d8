/*
 * Holds the table id, the wanted seat and the table type for a JOIN_TABLE request. create() stores
 * them unchecked, and the getters read them back.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Opens a table (or a tournament's) and sits the member on a seat, or on any seat when the
 * position is -1. The service sends it for a LocalJoinTableRequest.
 */
public class JoinTableRequest extends MessageRequest {

    private final int tableId;
    /**
     * Passed through unchecked, so a position beyond the table's seats, or a negative value other
     * than -1, is not caught here.
     */
    private final int seatPosition;
    /**
     * Sent together with the id; a type that does not match the id is not detected here.
     */
    private final TableType tableType;

    private JoinTableRequest(int tableId, int seatPosition, TableType tableType) {
        super(RequestType.JOIN_TABLE);
        this.tableId = tableId;
        this.seatPosition = seatPosition;
        this.tableType = tableType;
    }

    public static JoinTableRequest create(int tableId, int seatPosition, TableType tableType) {
        return new JoinTableRequest(tableId, seatPosition, tableType);
    }

    public int getTableId() {
        return tableId;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public TableType getTableType() {
        return tableType;
    }
}
