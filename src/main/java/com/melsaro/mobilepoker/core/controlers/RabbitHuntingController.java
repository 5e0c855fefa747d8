/*
 * Forwards rabbit-hunting offer, start and hide messages to RabbitHuntingCallback, but only for a
 * table that PokerData knows and that is currently active. Each handler first looks the table up
 * by id and returns if it is missing. It then compares the id with the active table id.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class RabbitHuntingController extends DefaultController<RabbitHuntingCallback> {

    private final PokerData pokerData;

    public RabbitHuntingController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRabbitHunting(RabbitHuntingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) {
            return;
        }
        // The offer carries the stored table data, not the message, so the callback sees the table
        // as PokerData holds it.
        if (isTableActive(data.getTableId())) {
            dispatchData(callback -> callback.offerRabbitHunting(tableData));
        }
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) {
            return;
        }

        // A start message naming a player who is not found at that table is dropped, so the
        // callback always gets a non-null player.
        PlayerData playerData = tableData.getPlayer(data.getPlayerId());
        if (playerData == null) {
            return;
        }

        if (isTableActive(data.getTableId())) {
            dispatchData(callback -> callback.rabbitHuntingStarted(playerData));
        }
    }

    @Override
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) {
            return;
        }
        if (isTableActive(data.getTableId())) {
            dispatchData(RabbitHuntingCallback::hideRabbitHuntingButton);
        }
    }

    /**
     * Compares ids only. Each handler checks separately that the table exists before calling this.
     */
    private boolean isTableActive(int tableId) {
        return tableId == pokerData.getActiveTableId();
    }
}
