package com.melsaro.mobilepoker.ui.dialogs.mistery_bounty;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * The mystery bounty prize table of a tournament: each prize amount and how many of it are in the
 * draw, in the default currency.
 */
public class MysteryBountyLevelInfoDialog extends StockAlertDialogFragment {
    private static final String PRIZE_TABLE = "prize_table";

    private LinearLayout prizeList;

    public static Bundle makeBundle(TournamentSummaries.MysteryBountyPrizeTable prizeTable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIZE_TABLE, prizeTable);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.level_list_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.level_list_title)).setText(R.string.mystery_bounty_prizes_title);
        prizeList = view.findViewById(R.id.level_list);
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        prizeList.removeAllViews();
        TournamentSummaries.MysteryBountyPrizeTable prizeTable =
                (TournamentSummaries.MysteryBountyPrizeTable) requireArguments().getSerializable(PRIZE_TABLE);
        if (prizeTable == null || prizeTable.getPrizeTableList() == null) {
            return;
        }
        CurrencyData currency = pokerData.getDefaultCurrency();
        for (TournamentSummaries.MysteryBountyPrize prize : prizeTable.getPrizeTableList()) {
            TextView line = new TextView(requireContext());
            line.setText(getString(R.string.mystery_bounty_prize, prize.getCount(),
                    currency.getUserFriendlyValue(prize.getAmount())));
            line.setTextColor(getResources().getColor(android.R.color.white, null));
            line.setPadding(0, 6, 0, 6);
            prizeList.addView(line);
        }
    }
}
