/*
 * Describes a join as a table id, a seat position and a table type, all fixed at creation. The
 * three-argument create() asks for a given seat, while the two-argument one fills in ANY_SEAT so
 * the server places the member. A reader tells the two apart only by comparing getSeatPosition()
 * with ANY_SEAT.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks to open a table and join it, on a chosen seat or, without one, wherever the server seats
 * the member.
 */
public class LocalJoinTableRequest extends LocalMessageRequest {

    /**
     * The seat position of a join that chooses no seat.
     */
    public static final int ANY_SEAT = -1;

    private final int tableId;
    /**
     * A chosen seat, or ANY_SEAT (-1) when none was chosen; other negative values are not rejected
     * here.
     */
    private final int seatPosition;
    private final TableType tableType;

    private LocalJoinTableRequest(int tableId, int seatPosition, TableType tableType) {
        super(LocalRequestType.LOCAL_JOIN_TABLE);
        this.tableId = tableId;
        this.seatPosition = seatPosition;
        this.tableType = tableType;
    }

    public static LocalJoinTableRequest create(int tableId, int seatPosition, TableType tableType) {
        return new LocalJoinTableRequest(tableId, seatPosition, tableType);
    }

    /**
     * For example, create(42, type) gives table 42 with seat position -1, the same as create(42,
     * ANY_SEAT, type).
     */
    public static LocalJoinTableRequest create(int tableId, TableType tableType) {
        return new LocalJoinTableRequest(tableId, ANY_SEAT, tableType);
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
