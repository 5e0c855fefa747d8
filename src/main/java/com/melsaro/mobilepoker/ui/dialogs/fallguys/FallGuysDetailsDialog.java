package com.melsaro.mobilepoker.ui.dialogs.fallguys;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.FallGuysLevel;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * The level structure of an elimination-by-levels tournament: the variant of each level, the
 * current level marked. The levels come from the active table's tournament summaries.
 */
public class FallGuysDetailsDialog extends StockAlertDialogFragment {
    private static final String TOURNAMENT_ID = "tournament_id";

    private LinearLayout levelList;

    public static Bundle makeBundle(int tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.level_list_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.level_list_title)).setText(R.string.fall_guys_levels_title);
        levelList = view.findViewById(R.id.level_list);
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        levelList.removeAllViews();
        TournamentSummaries summaries = findTournament(pokerData, requireArguments().getInt(TOURNAMENT_ID));
        if (summaries == null || summaries.getFallGuysLevels() == null) {
            return;
        }
        for (FallGuysLevel level : summaries.getFallGuysLevels()) {
            TextView line = new TextView(requireContext());
            line.setText(getString(R.string.fall_guys_level, level.getLevel(),
                    PokerUtil.getPlayNowVariantTitle(level.getVariant(), false)));
            line.setTextColor(getResources().getColor(android.R.color.white, null));
            line.setPadding(0, 6, 0, 6);
            if (level.getLevel() == summaries.getFallGuysCurrentLevel()) {
                line.setTypeface(line.getTypeface(), Typeface.BOLD);
            }
            levelList.addView(line);
        }
    }

    private static TournamentSummaries findTournament(PokerData pokerData, int tournamentId) {
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable != null && activeTable.getTableSummariesData() instanceof TournamentSummaries) {
            TournamentSummaries summaries = (TournamentSummaries) activeTable.getTableSummariesData();
            if (summaries.getTournamentInformationData() != null
                    && summaries.getTournamentInformationData().getIdTournament() == tournamentId) {
                return summaries;
            }
        }
        return null;
    }
}
