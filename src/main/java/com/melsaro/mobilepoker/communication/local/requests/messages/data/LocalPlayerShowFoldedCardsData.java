/*
 * Immutable triple naming a table, the player there whose folded cards are concerned, and whether
 * to show those cards.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Shows, or hides again, the cards a player folded at a table.
 */
public class LocalPlayerShowFoldedCardsData {

    private final int tableId;
    private final PlayerData playerData;
    /**
     * True shows the folded cards and false hides them again, so the same class serves both
     * directions.
     */
    private final boolean showCards;

    public LocalPlayerShowFoldedCardsData(int tableId, PlayerData playerData, boolean showCards) {
        this.tableId = tableId;
        this.playerData = playerData;
        this.showCards = showCards;
    }

    public int getTableId() {
        return tableId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public boolean isShowCards() {
        return showCards;
    }
}
