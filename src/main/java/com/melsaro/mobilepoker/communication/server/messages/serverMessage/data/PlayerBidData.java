/*
 * Describes one player putting chips in: the table, the player, the amount, the balance sent with
 * it and the kind of bid. Unlike the int status fields of the other messages, the kind comes as a
 * PlayerBidData.Type enum, not a number.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * A player put chips in front of him: a blind, a bet, a call, a raise.
 */
public class PlayerBidData {

    private int idTable;
    private int idPlayer;
    private long amount;
    private long balance;
    private Type type;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getAmount() {
        return amount;
    }

    public long getBalance() {
        return balance;
    }

    public Type getType() {
        return type;
    }

    /**
     * The kind of the bid.
     */
    public enum Type {
        SMALL_BLIND,
        BIG_BLIND,
        ANTE,
        STRADDLE,
        CALL,
        BET,
        RAISE,
        ALL_IN
    }
}
