/*
 * Forwards card events for the active table to TableCardsCallback: community cards, discards,
 * reveals, hidden deals, show-card prompts and hand strength. It adds table data and the card
 * configuration from PokerData, and drops messages for any other table. Most handlers compare the
 * message's table id with PokerData's active table id, while hand strength compares it with the id
 * in the active table's summaries.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCardsCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

public class TableCardsController extends DefaultController<TableCardsCallback>  {

    private final PokerData pokerData;

    public TableCardsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCommunityCards(CommunityCardsData data) {
        // Only the id is checked here. Unlike reveals and hidden cards, no stored table data is
        // needed, so the message is forwarded as it is.
        if (isTableActive(data.getIdTable())) {
            dispatchData(callback -> callback.communityCards(data));
        }
    }

    @Override
    protected void handleCardDiscard(CardDiscardData data) {
        if (isTableActive(data.getIdTable())) {
            dispatchData(callback -> callback.cardDiscard(data));
        }
    }

    @Override
    protected void handleRevealCard(RevealCardData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) {
            return;
        }

        if (isTableActive(data.getIdTable())) {
            // isMe is computed from the revealing player's id before dispatch, while the card
            // config is read when the action runs.
            boolean isMe = tableData.isMe(data.getIdPlayer());
            dispatchData(callback -> callback.revealCard(data, tableData.getCardConfig(), isMe));
        }
    }

    @Override
    protected void handleSendCardHidden(SendCardHiddenData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) {
            return;
        }
        if (isTableActive(data.getIdTable())) {
            // The player is looked up through PokerData by table id and player id. If that table
            // has no such player, the message is dropped.
            PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
            if (playerData == null) {
                return;
            }

            dispatchData(callback -> {
                boolean isMe = tableData.isMe(playerData.getId());
                // The cards sent are the ones stored on the player, not taken from the message,
                // and they go out with the message's player id.
                callback.sendCardHidden(playerData.getCardDatas(), data.getIdPlayer(), tableData.getCardConfig(), isMe);
            });
        }
    }

    @Override
    protected void handleAskShowCard(AskShowCardData data) {
        if (isTableActive(data.getTableId())) {
            // The table is looked up only after the active check, and the customized settings are
            // read when the action runs.
            TableData tableData = pokerData.getTableData(data.getTableId());
            dispatchData(callback -> callback.askShowCard(tableData, pokerData.getCustomizedSettingsData()));
        }
    }

    @Override
    protected void handleHandStrengthData(HandStrengthData data) {
        handleHandStrength(data, false);
    }

    @Override
    protected void handleSecondHandStrengthData(HandStrengthData data) {
        handleHandStrength(data, true);
    }

    /**
     * Shared by first and second hand strength. Both need an active table with summaries whose id
     * matches the message, and isSecond only picks which callback method receives the data along
     * with the active table's variant.
     */
    private void handleHandStrength(HandStrengthData data, boolean isSecond) {
        TableData activeTable = pokerData.getActiveTable();

        if (activeTable == null) {
            return;
        }

        TableSummariesData tableSummariesData = activeTable.getTableSummariesData();
        if (tableSummariesData == null) {
            return;
        }
        if (data.getTableId() == tableSummariesData.getId()) {
            if (isSecond) {
                dispatchData(callback -> callback.secondHandStrengthChanged(data, activeTable.getVariant()));
            } else {
                dispatchData(callback -> callback.handStrengthChanged(data, activeTable.getVariant()));
            }
        }
    }

    private boolean isTableActive(int tableId) {
        return tableId == pokerData.getActiveTableId();
    }
}
