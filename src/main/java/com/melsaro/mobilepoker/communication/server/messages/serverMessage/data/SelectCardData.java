/*
 * Marks one card of the local hand, by its index, as chosen or no longer chosen for discard on the
 * given table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * One of the local player's cards selected or unselected for discard on a draw-game table.
 */
public class SelectCardData {

    private int tableId;
    private int index;
    private boolean selectedToDiscard;

    public int getTableId() {
        return tableId;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelectedToDiscard() {
        return selectedToDiscard;
    }
}
