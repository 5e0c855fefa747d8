/*
 * Describes the current turn from the local player's side: his id, whether the turn is his, his
 * balance, what he has already bet and the table's highest bet. The amount to call follows from
 * these: with a highest bet of 200 and 50 already bet, 150 is needed.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The turn moved to another player: what the local player must pay to stay in.
 */
public class PlayerTurnChangeData {

    private int idTable;
    private int myId;
    private boolean myTurn;
    private long playerBalance;
    private long playerAlreadyBet;
    private long theHighestBet;

    /**
     * Before the table's first turn: no one's turn, and the local member's own id.
     */
    public PlayerTurnChangeData(int myId) {
        this.myId = myId;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getMyId() {
        return myId;
    }

    public boolean isMyTurn() {
        return myTurn;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }

    public long getPlayerAlreadyBet() {
        return playerAlreadyBet;
    }

    public long getTheHighestBet() {
        return theHighestBet;
    }
}
