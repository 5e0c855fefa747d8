/*
 * Offers a new registration for a finished tournament. makeBundle stores the buy-in and balance
 * texts and the template id as arguments. onDialogViewCreated puts the two texts into the message
 * and makes the yes button send a PlayAgainRegistrationRequest for that template id. Close only
 * dismisses.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.PlayAgainRegistrationRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * After a tournament ends for the player: the offer to play the same tournament again, with its
 * buy-in and the player's balance. Yes registers again; the table closes it once the registration succeeds or fails.
 */
public class PlayAgainTournamentDialog extends StockAlertDialogFragment {

    private static final String BUY_IN = "play_again_buy_in";
    private static final String TEMPLATE_ID = "play_again_template_id";
    private static final String BALANCE = "play_again_balance";

    /**
     * buyIn and balance are ready-made display strings, placed into the message as given;
     * templateId is the value the registration request names.
     */
    public static Bundle makeBundle(String buyIn, long templateId, String balance) {
        Bundle bundle = new Bundle();
        bundle.putString(BUY_IN, buyIn);
        bundle.putLong(TEMPLATE_ID, templateId);
        bundle.putString(BALANCE, balance);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.play_again_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(getString(R.string.play_again_message,
                arguments.getString(BUY_IN), arguments.getString(BALANCE)));
        builder.setPositiveButton(R.string.yes,
                (dialog, which) -> sendMessage(PlayAgainRegistrationRequest.create(arguments.getLong(TEMPLATE_ID))));
        builder.setNegativeButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }
}
