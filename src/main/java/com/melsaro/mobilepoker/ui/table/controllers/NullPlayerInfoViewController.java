/*
 * Turns player-info requests into no-ops: the parent is built with null, and the one overridden
 * method opens no dialog.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

public class NullPlayerInfoViewController extends PlayerInfoViewController {
    public NullPlayerInfoViewController() {
        super(null);
    }

    /**
     * Skips the parent's dialog call, so every argument is ignored, including a null player.
     */
    @Override
    public void handleShowPlayerInfo(boolean isMe, String serverHttp, PlayerData player, String note, int noteColor, CurrencyData currency, int tableId) {

    }
}
