/*
 * Receives what PlayerInfoController forwards: a player's details with note, note colour, currency
 * and table id, or whether a player's folded cards are shown; both calls come from actions handed
 * to dispatchData.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;

public interface PlayerInfoCallback extends Callback {

    void onPlayerInfo(boolean myPlayer, String serverHttp, PlayerData playerData, String note, int noteColor, CurrencyData currencyData, int tableId);

    void onShowFoldedCards(PlayerData playerData, CardConfig config, boolean show, boolean isMe);
}
