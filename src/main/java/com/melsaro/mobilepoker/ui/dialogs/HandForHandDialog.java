/*
 * Tells the player that hand-for-hand play is on, using the shared message_dialog layout with a
 * fixed title and text from resources.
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
 * Shown while the tournament plays hand for hand; the table closes it when that ends.
 */
public class HandForHandDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.hand_for_hand_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(R.string.hand_for_hand_message);
        // OK only dismisses; the dialog sends nothing back.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
