/*
 * Implemented by the draw-game table screen, which TripleDrawTableController tells of changes to
 * the discard count, of discards, of players who replaced cards, and of cards the local player
 * selected.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the draw events of a draw-game table.
 */
public interface TripleDrawTableCallback extends Callback {

    void discardCardCountChanged(int nrOfCardsToDiscard);

    void discardSelectedCards(int seatId, int numberOfCards, boolean fromAutomation);

    void playerReplacedCards(PlayerData playerData, TableData tableData, String playerName);

    void selectCard(TableData tableData, int index, boolean selectedToDiscard, String playerName);
}
