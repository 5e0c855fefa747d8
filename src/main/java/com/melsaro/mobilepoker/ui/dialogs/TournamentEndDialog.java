/*
 * Tells the player his finishing place in a tournament. It adds a prize line only when the prize
 * is positive, and a line about watching the final table when asked to. makeBundle copies the
 * place and prize out of TournamentEndResultData, along with the currency and the flag.
 * onDialogViewCreated builds the message from them line by line.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Tells the player that he is out of the tournament: his place and prize, and, when the final
 * table is on, that he can stay to watch it.
 */
public class TournamentEndDialog extends StockAlertDialogFragment {
    private static final String PLACE = "place";
    private static final String PRIZE = "prize";
    private static final String CURRENCY = "currency";
    private static final String SHOW_FINAL_TABLE = "show_final_table";

    public static Bundle makeBundle(TournamentEndResultData resultData, CurrencyData currencyData, boolean showFinalTable) {
        Bundle bundle = new Bundle();
        bundle.putInt(PLACE, resultData.getPlace());
        bundle.putLong(PRIZE, resultData.getPrize());
        bundle.putSerializable(CURRENCY, currencyData);
        bundle.putBoolean(SHOW_FINAL_TABLE, showFinalTable);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        CurrencyData currencyData = (CurrencyData) arguments.getSerializable(CURRENCY);
        long prize = arguments.getLong(PRIZE);
        // Lines are joined with newlines: the place always comes first, then the prize, then the
        // final-table note. For example, place 5 with prize 0 and the flag on gives two lines: the
        // place and the watch note.
        StringBuilder text = new StringBuilder(getString(R.string.tournament_end_place, arguments.getInt(PLACE)));
        // The currency is used only inside this branch, so it is needed only when a prize was won.
        if (prize > 0) {
            text.append('\n').append(getString(R.string.tournament_end_prize, currencyData.getUserFriendlyValue(prize)));
        }
        if (arguments.getBoolean(SHOW_FINAL_TABLE)) {
            text.append('\n').append(getString(R.string.tournament_end_watch_final_table));
        }
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.tournament_end_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(text);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
        return builder.create();
    }
}
