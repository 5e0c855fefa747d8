/*
 * Opens the player info dialog. handleShowPlayerInfo passes all its arguments to a private helper,
 * which packs them into a bundle with PlayerInfoDialog.makeBundle and shows PlayerInfoDialog
 * through the inherited showPokerDialog.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

public class PlayerInfoViewController extends StockUIController {
    public PlayerInfoViewController(StockActivity activity) {
        super(activity);
    }

    public PlayerInfoViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    /**
     * Public entry point that subclasses can override; the null variant overrides it, so no dialog
     * is built there.
     */
    public void handleShowPlayerInfo(boolean isMe, String serverHttp, PlayerData player, String note, int noteColor, CurrencyData currency, int tableId) {
        showPlayerInfoDialog(isMe, serverHttp, player, note, noteColor, currency, tableId);
    }

    /**
     * The argument order must match makeBundle's parameters, since all of them are passed
     * positionally.
     */
    private void showPlayerInfoDialog(boolean isMe, String serverHttp, PlayerData player, String note, int noteColor, CurrencyData currency, int tableId) {
        showPokerDialog(PlayerInfoDialog.class, PlayerInfoDialog.makeBundle(isMe, serverHttp, player, note, noteColor, currency, tableId));
    }
}
