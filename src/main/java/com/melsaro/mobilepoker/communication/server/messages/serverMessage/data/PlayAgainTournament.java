package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The offer to register again for a tournament of the same template after leaving one: its entry
 * fee,
 * and the buy-in and the player's balance as the offer shows them.
 */
public class PlayAgainTournament {

    private int tableId;
    private long templateId;
    private long entryFee;
    private String currentBuyIn;
    private String currentBalance;

    public int getTableId() {
        return tableId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getEntryFee() {
        return entryFee;
    }

    public String getCurrentBuyIn() {
        return currentBuyIn;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }
}
