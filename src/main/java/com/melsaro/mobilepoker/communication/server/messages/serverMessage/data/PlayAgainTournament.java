/*
 * Holds an offer to join another tournament of the same template. It carries the table id,
 * template id and entry fee, and has no setters, so only the decoded message sets these values.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The offer to register again for a tournament of the same template after leaving one: its entry fee.
 */
public class PlayAgainTournament {

    private int tableId;
    private long templateId;
    private long entryFee;

    public int getTableId() {
        return tableId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getEntryFee() {
        return entryFee;
    }
}
