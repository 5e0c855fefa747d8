/*
 * Shows a single message with an OK button that closes the dialog. Callers build the arguments
 * with makeBundle, and onDialogViewCreated reads the message back under the same key.
 */
package com.melsaro.mobilepoker.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Shows one message with an OK button, e.g. the welcome message of the lobby.
 */
public class InfoDialog extends StockAlertDialogFragment {
    private static final String MESSAGE_KEY = "InfoDialog.message";

    /**
     * The bundle must be set as the fragment's arguments, since requireArguments throws when there
     * are none.
     */
    public static Bundle makeBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_KEY, message);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        TextView messageTextView = view.findViewById(R.id.info_dialog_message);
        // A bundle without the key gives null, which leaves the text view empty.
        messageTextView.setText(requireArguments().getString(MESSAGE_KEY));
        view.findViewById(R.id.info_dialog_ok_button).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.info_dialog;
    }
}
