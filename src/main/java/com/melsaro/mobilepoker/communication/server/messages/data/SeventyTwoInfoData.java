/*
 * Reports one 7-2 win as read-only ids and an amount. The table, seat and player ids locate the
 * winner, and amount is raw money, not big blinds.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A 7-2 side game won at a table: the winner's seat and the bonus collected (raw amount).
 */
public class SeventyTwoInfoData {
    private int tableId;
    private int seatId;
    private int playerId;
    private long amount;

    public int getTableId() {
        return tableId;
    }

    public int getSeatId() {
        return seatId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getAmount() {
        return amount;
    }
}
