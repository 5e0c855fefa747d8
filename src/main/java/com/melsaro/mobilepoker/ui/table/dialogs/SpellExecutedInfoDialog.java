/*
 * Shows a spell cast at the table, taken from a SpellExecutedData passed as a Serializable
 * argument. makeBundle stores the data under one key, and onDialogViewCreated reads it back. It
 * then builds the message from the initiator, the spell name and the affected players, and adds an
 * OK button that dismisses.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellPlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells which spell was cast at the table, by whom, and which players it touched.
 */
public class SpellExecutedInfoDialog extends StockAlertDialogFragment {

    private static final String SPELL_EXECUTED_DATA = "spell_executed_data";

    /**
     * The caller sets this bundle as the fragment's arguments. requireArguments in
     * onDialogViewCreated throws when no arguments were set.
     */
    public static Bundle makeBundle(SpellExecutedData spellExecutedData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SPELL_EXECUTED_DATA, spellExecutedData);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        SpellExecutedData data = (SpellExecutedData) requireArguments().getSerializable(SPELL_EXECUTED_DATA);
        TextView title = view.findViewById(R.id.message_dialog_title);
        TextView text = view.findViewById(R.id.message_dialog_text);
        // Null data or a null variant leaves the title and text as the layout has them, with only
        // the OK button.
        if (data != null && data.getVariant() != null) {
            // The variant's name is a string resource id: setText takes it as one here, and
            // getString resolves it for the message below.
            title.setText(data.getVariant().getName());
            // A missing initiator gives an empty name in the message instead of failing.
            String initiator = data.getInitiatorPlayer() != null ? data.getInitiatorPlayer().getName() : "";
            List<String> affected = new ArrayList<>();
            if (data.getAffectedPlayers() != null) {
                for (SpellPlayerData player : data.getAffectedPlayers()) {
                    // Listed players who were not affected are left out; for example, A affected
                    // and B not affected gives just A.
                    if (player.isAffected()) {
                        affected.add(player.getName());
                    }
                }
            }
            // With no affected player the text says nobody. Several affected players are joined
            // with a comma and a space, as "A, B".
            text.setText(getString(R.string.spell_executed_message, initiator, getString(data.getVariant().getName()),
                    affected.isEmpty() ? getString(R.string.nobody) : TextUtils.join(", ", affected)));
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
