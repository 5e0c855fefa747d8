/*
 * Shows a fixed session-timeout message for an inactive player. Title and text come from string
 * resources, so the dialog needs no arguments.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Tells the player that the session timed out because he was inactive too long.
 */
public class UserInactivityDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.user_inactivity_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(R.string.user_inactivity_message);
        // OK only closes the dialog; nothing is sent.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
