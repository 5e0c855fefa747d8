/*
 * Turns local player-info and show-folded-cards requests into PlayerInfoCallback calls, combining
 * each request with state held in the shared PokerData. Player info is forwarded for any table.
 * Folded cards are forwarded only when the request's table is known and is the active one.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class PlayerInfoController extends DefaultController<PlayerInfoCallback> {

    private final PokerData pokerData;

    public PlayerInfoController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerInfo(LocalPlayerInfoData data) {
        // The server HTTP address is read from PokerData inside the lambda, so it is taken when
        // dispatchData runs the action, not when the request arrives.
        dispatchData(callback -> {
            callback.onPlayerInfo(data.isMe(),
                    pokerData.getServerConfigData().getServerHttp(),
                    data.getPlayerData(),
                    data.getNote(),
                    data.getNoteColorId(),
                    data.getCurrencyData(),
                    data.getTableId());
        });
    }

    @Override
    protected void handlePlayerShowFoldedCards(LocalPlayerShowFoldedCardsData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        // A table that PokerData does not hold is dropped here. A known but inactive table, such
        // as a request for table 4 while table 9 is active, is dropped by the check below.
        if (tableData == null) {
            return;
        }
        if (data.getTableId() == pokerData.getActiveTableId()) {
            dispatchData(callback -> {
                boolean isMe = tableData.isMe(data.getPlayerData().getId());
                callback.onShowFoldedCards(data.getPlayerData(), tableData.getCardConfig(), data.isShowCards(), isMe);
            });
        }
    }
}
