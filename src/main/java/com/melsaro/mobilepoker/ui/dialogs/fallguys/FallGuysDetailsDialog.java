/*
 * Lists the levels of the tournament whose id is in the arguments, each with its variant title,
 * and bolds the current level. It fills LevelListDialog's list through addLines. The tournament
 * data is taken from the active table only. When that table is not this tournament, findTournament
 * returns null and the list stays empty.
 */
package com.melsaro.mobilepoker.ui.dialogs.fallguys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.FallGuysLevel;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.dialogs.LevelListDialog;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * The level structure of an elimination-by-levels tournament: the variant of each level, the
 * current level marked. The levels come from the active table's tournament summaries.
 */
public class FallGuysDetailsDialog extends LevelListDialog {
    private static final String TOURNAMENT_ID = "tournament_id";

    public static Bundle makeBundle(int tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected int getTitle() {
        return R.string.fall_guys_levels_title;
    }

    @Override
    protected void addLines(PokerData pokerData) {
        // The arguments must come from makeBundle; requireArguments throws without them.
        TournamentSummaries summaries = findTournament(pokerData, requireArguments().getInt(TOURNAMENT_ID));
        if (summaries == null || summaries.getFallGuysLevels() == null) {
            return;
        }
        for (FallGuysLevel level : summaries.getFallGuysLevels()) {
            TextView line = addLine(getString(R.string.fall_guys_level, level.getLevel(),
                    PokerUtil.getPlayNowVariantTitle(level.getVariant(), false)));
            // The match uses the level number from the server, not the position in the list. For
            // example, current level 3 bolds the entry whose getLevel is 3.
            if (level.getLevel() == summaries.getFallGuysCurrentLevel()) {
                line.setTypeface(line.getTypeface(), Typeface.BOLD);
            }
        }
    }

    private static TournamentSummaries findTournament(PokerData pokerData, int tournamentId) {
        TableData activeTable = pokerData.getActiveTable();
        // The instanceof test also rejects null summaries.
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
