/*
 * Shows a fixed title and message in the common message layout with a single OK button. The dialog
 * reads no arguments and sends no message.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * The battle-ships side game of the table: the server's call to take a shot. The board the server
 * keeps carries only its table, so the dialog tells the player and closes.
 */
public class BattleShipsDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.battle_ships_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(R.string.battle_ships_message);
        // OK only dismisses the dialog; no request goes out from here.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
