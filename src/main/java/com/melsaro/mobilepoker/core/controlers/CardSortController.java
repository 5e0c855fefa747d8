/*
 * On a card-sort change, looks up the active table and, if it has local player data, sends the
 * table and that data to every registered screen.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the local player's cards on the active table after the card sort changed.
 */
public class CardSortController extends DefaultController<CardSortCallback> {

    private final PokerData pokerData;

    public CardSortController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCardSort() {
        TableData activeTable = pokerData.getActiveTable();
        // With no active table, or an active table that has no local player data, nothing is
        // redrawn.
        if (activeTable == null || activeTable.getMyData() == null) {
            return;
        }
        dispatchData(callback -> callback.sortCards(activeTable, activeTable.getMyData()));
    }
}
