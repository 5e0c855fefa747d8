/*
 * Gets the active table and that table's local player data, neither of which is null when the card
 * sort controller makes the call.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the local player's cards on the active table after the card sort changed.
 */
public interface CardSortCallback extends Callback {

    void sortCards(TableData tableData, PlayerData myData);
}
