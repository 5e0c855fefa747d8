/*
 * Lists a tournament's mystery bounty prizes, one line per prize with its count and amount. The
 * prize table travels in the arguments as a Serializable set by makeBundle. addLines, given the
 * PokerData by LevelListDialog, formats each amount in the default currency.
 */
package com.melsaro.mobilepoker.ui.dialogs.mistery_bounty;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.dialogs.LevelListDialog;

/**
 * The mystery bounty prize table of a tournament: each prize amount and how many of it are in the
 * draw, in the default currency.
 */
public class MysteryBountyLevelInfoDialog extends LevelListDialog {
    private static final String PRIZE_TABLE = "prize_table";

    public static Bundle makeBundle(TournamentSummaries.MysteryBountyPrizeTable prizeTable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIZE_TABLE, prizeTable);
        return bundle;
    }

    @Override
    protected int getTitle() {
        return R.string.mystery_bounty_prizes_title;
    }

    @Override
    protected void addLines(PokerData pokerData) {
        TournamentSummaries.MysteryBountyPrizeTable prizeTable =
                (TournamentSummaries.MysteryBountyPrizeTable) requireArguments().getSerializable(PRIZE_TABLE);
        // With no table or no list, the dialog stays empty.
        if (prizeTable == null || prizeTable.getPrizeTableList() == null) {
            return;
        }
        // Every amount is formatted in the default currency.
        CurrencyData currency = pokerData.getDefaultCurrency();
        for (TournamentSummaries.MysteryBountyPrize prize : prizeTable.getPrizeTableList()) {
            addLine(getString(R.string.mystery_bounty_prize, prize.getCount(),
                    currency.getUserFriendlyValue(prize.getAmount())));
        }
    }
}
