/*
 * Builds an alert dialog from its arguments: a fixed title, then either the message given or one
 * made from the required and player levels. The positive button opens the rakeback levels dialog
 * through the hosting activity. The negative button closes this dialog. The arguments must come
 * from makeBundle, since requireArguments throws without them.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Tells the player that a tournament's registration asks for a rakeback level they have not
 * reached: the server's message, or else the level asked for and the player's own. It offers the
 * list of rakeback levels.
 */
public class RequireRakebackDialog extends StockAlertDialogFragment {
    private static final String TAG = RequireRakebackDialog.class.getSimpleName();
    private static final String REQUIRED_LEVEL = TAG + "_REQUIRED_LEVEL";
    private static final String PLAYER_LEVEL = TAG + "_PLAYER_LEVEL";
    private static final String TOURNAMENT_ID = TAG + "_TOURNAMENT_ID";
    private static final String MESSAGE = TAG + "_MESSAGE";

    /**
     * Any of the strings may be null. A null or empty message makes the dialog build its own text
     * from the two levels.
     */
    public static Bundle makeBundle(String requiredLevel, String playerLevel, int tournamentId, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(REQUIRED_LEVEL, requiredLevel);
        bundle.putString(PLAYER_LEVEL, playerLevel);
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        bundle.putString(MESSAGE, message);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        String message = arguments.getString(MESSAGE);
        // TextUtils.isEmpty treats null and "" the same way, so either one falls back to the
        // formatted text with the required and player levels.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.require_rakeback_message, arguments.getString(REQUIRED_LEVEL), arguments.getString(PLAYER_LEVEL));
        }
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.require_rakeback_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(message);
        // The levels dialog is opened through the activity, so it does not depend on this dialog
        // staying open.
        builder.setPositiveButton(R.string.require_rakeback_levels, (dialog, which) -> getStockActivity().showPokerDialog(RakebackLevelDialog.class));
        builder.setNegativeButton(R.string.close, (dialog, which) -> dismiss());
        // The dialog returned is the one built from the builder after the text and buttons are
        // set.
        return builder.create();
    }
}
