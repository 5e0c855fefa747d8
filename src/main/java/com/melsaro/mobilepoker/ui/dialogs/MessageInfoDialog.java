/*
 * Shows a server message's title and text in a one-button dialog. The caller builds the fragment
 * arguments with makeBundle, which stores the MessageInfoData as a Serializable.
 * onDialogViewCreated reads that data back to fill the shared message layout.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Shows a message the server broadcast: its title and text.
 */
public class MessageInfoDialog extends StockAlertDialogFragment {
    private static final String MESSAGE_INFO = "message_info";

    /**
     * The arguments must come from here: onDialogViewCreated reads MESSAGE_INFO through
     * requireArguments, which throws when no arguments were set.
     */
    public static Bundle makeBundle(MessageInfoData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGE_INFO, data);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Same key as makeBundle. The cast holds because makeBundle is what stores a
        // MessageInfoData under it.
        MessageInfoData data = (MessageInfoData) requireArguments().getSerializable(MESSAGE_INFO);
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(data.getMessage());
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
