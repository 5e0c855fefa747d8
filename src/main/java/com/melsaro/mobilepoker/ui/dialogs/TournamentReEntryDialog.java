/*
 * Offers a re-entry into a tournament and sends a TournamentReEntryRequest when the player
 * accepts. Callers use the static show, which builds the arguments from the TournamentSummaries,
 * makes the dialog non-cancelable and adds it under TAG. onDialogViewCreated reads the id and name
 * back. At most one copy is on screen at a time.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentReEntryRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * The server offers the player, out of a tournament, to enter it again. Yes asks the server for
 * the re-entry; no just closes.
 */
public class TournamentReEntryDialog extends StockAlertDialogFragment {
    /**
     * Fragment tag; show uses it both to add the dialog and to find one already showing.
     */
    private static final String TAG = TournamentReEntryDialog.class.getSimpleName();
    private static final String TOURNAMENT_ID = "tournament_id";
    private static final String TOURNAMENT_NAME = "tournament_name";

    public static void show(FragmentManager fragmentManager, TournamentSummaries tournamentSummaries,
            CurrencyData currencyData) {
        // The check is by tag, not by tournament, so while any offer is showing a new one is
        // dropped.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(TOURNAMENT_ID, tournamentSummaries.getTournamentInformationData().getIdTournament());
        bundle.putString(TOURNAMENT_NAME, tournamentSummaries.getName());
        TournamentReEntryDialog dialog = new TournamentReEntryDialog();
        dialog.setArguments(bundle);
        // Back presses and outside taps do not close it; only the two buttons do.
        dialog.setCancelable(false);
        // DialogFragment.show throws IllegalStateException when the fragment manager has already
        // saved its state. In that case the message is logged and no dialog appears.
        try {
            dialog.show(fragmentManager, TAG);
        } catch (IllegalStateException e) {
            PokerLog.d(TAG, e.getMessage());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Read once into an int, which the Yes listener then captures.
        int tournamentId = requireArguments().getInt(TOURNAMENT_ID);
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.tournament_re_entry_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(
                getString(R.string.tournament_re_entry_message, requireArguments().getString(TOURNAMENT_NAME)));
        builder.setPositiveButton(R.string.tournament_re_entry_yes, (dialog, which) -> {
            sendMessage(TournamentReEntryRequest.create(tournamentId));
            dismiss();
        });
        builder.setNegativeButton(R.string.tournament_re_entry_no, (dialog, which) -> dismiss());
        return builder.create();
    }
}
