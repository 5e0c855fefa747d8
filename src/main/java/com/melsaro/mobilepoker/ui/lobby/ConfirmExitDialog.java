/*
 * Exit confirmation for the lobby. Yes finishes the whole task stack of the app, and No only
 * closes the dialog.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks the player, on the back key in the lobby, whether to leave the app. Yes closes every
 * screen of the app.
 */
public class ConfirmExitDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.exit_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(R.string.exit_question);
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity, not just the lobby.
        builder.setPositiveButton(R.string.exit_yes, (dialog, which) -> getStockActivity().finishAffinity());
        // No closes the dialog and leaves the lobby as it was.
        builder.setNegativeButton(R.string.exit_no, (dialog, which) -> dismiss());
        return builder.create();
    }
}
