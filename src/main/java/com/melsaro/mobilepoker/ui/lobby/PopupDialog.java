/*
 * Shows the lobby popup from the server settings. makeBundle copies the title, message and
 * tournament id into the arguments, and onDialogViewCreated reads them back. A non-zero tournament
 * id adds a button that sends a local request to open that tournament's details.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The server's lobby popup: its title and message. A popup that advertises a tournament also
 * offers to open that tournament's details.
 */
public class PopupDialog extends StockAlertDialogFragment {
    private static final String TAG = PopupDialog.class.getSimpleName();
    /**
     * Class-prefixed keys for the values makeBundle copies from the settings.
     */
    private static final String TITLE = TAG + "_TITLE";
    private static final String MESSAGE = TAG + "_MESSAGE";
    private static final String TOURNAMENT_ID = TAG + "_TOURNAMENT_ID";

    public static Bundle makeBundle(SettingsData settings) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, settings.getPopupTitle());
        bundle.putString(MESSAGE, settings.getPopupMessage());
        bundle.putInt(TOURNAMENT_ID, settings.getPopupIdTournament());
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // requireArguments throws if the dialog was shown without arguments, so it must be built
        // with makeBundle's bundle.
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(arguments.getString(TITLE));
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(arguments.getString(MESSAGE));
        // getInt gives 0 when the key is absent, the same value as no tournament.
        int tournamentId = arguments.getInt(TOURNAMENT_ID);
        // With id 0 only the close button is shown; with 42, a second button opens the details of
        // tournament 42.
        if (tournamentId != 0) {
            // Sends a local request instead of opening a screen, so whoever handles that request
            // decides how the details open.
            builder.setPositiveButton(R.string.popup_open_tournament,
                    (dialog, which) -> sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, TableType.TOURNAMENT)));
        }
        // Close is always present, so every popup can be closed.
        builder.setNegativeButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }
}
