/*
 * Shows one tournament's details once the game service is connected. It reads the id and type from
 * the intent bundle and looks the table up by id in the lobby data. Then it fills three text
 * views: the name; the type label, game, limit and start time; and the active player count with
 * any player names. An unknown id shows a not-found message and leaves the other two texts empty.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails;

import android.os.Bundle;
import android.text.format.DateFormat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * Details of one tournament of the lobby (its id and type come in the bundle): name, game, start
 * time and players, as the lobby's data holds them.
 */
public class TournamentDetailsActivity extends StockActivity {
    private static final String TAG = TournamentDetailsActivity.class.getSimpleName();
    /**
     * Both keys carry the class name as a prefix, so they cannot clash with other screens' keys in
     * the same bundle.
     */
    private static final String TABLE_TYPE = TAG + "_TABLE_TYPE";
    private static final String TOURNAMENT_ID = TAG + "_TOURNAMENT_ID";

    /**
     * The id and type read back in onGameServiceConnected.
     */
    public static Bundle makeBundle(TableType tableType, int tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABLE_TYPE, tableType.getValue());
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.tournament_details_title);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_tournament_details;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        Bundle bundle = getPokerIntentBundle();
        // With no bundle the id falls back to 0 and the type to TOURNAMENT, so the lookup below
        // most likely finds nothing and the not-found text shows.
        int tournamentId = bundle == null ? 0 : bundle.getInt(TOURNAMENT_ID);
        TableType tableType = TableType.getByValue(bundle == null ? TableType.TOURNAMENT.getValue() : bundle.getInt(TABLE_TYPE));

        PokerTextView name = findViewById(R.id.tournament_details_name);
        PokerTextView info = findViewById(R.id.tournament_details_info);
        PokerTextView players = findViewById(R.id.tournament_details_players);

        // The lookup uses only the id; the type from the bundle only chooses the type label.
        TableSummariesData<?> summaries = pokerData.getTableSummariesData(tournamentId);
        if (summaries == null) {
            // The missing id is put into the message, and the other two views are cleared so no
            // old text remains.
            name.setText(getString(R.string.tournament_details_not_found, tournamentId));
            info.setText("");
            players.setText("");
            return;
        }
        name.setText(summaries.getName());
        // Variant title and limit title are joined by a space, for example a variant title
        // followed by a limit title.
        String details = PokerUtil.getPlayNowVariantTitle(summaries.getVariant(), false) + " " + PokerUtil.getLimitTitle(this, summaries.getLimit());
        StringBuilder playerNames = new StringBuilder();
        if (summaries instanceof TournamentSummaries) {
            TournamentSummaries tournament = (TournamentSummaries) summaries;
            // A timestamp of 0 or less means no start line. Otherwise the full date with year is
            // added on its own line.
            if (tournament.getGameStartTimestamp() > 0) {
                details += "\n" + getString(R.string.tournament_details_start,
                        DateFormat.format("dd/MM/yyyy HH:mm", tournament.getGameStartTimestamp()));
            }
            // The count line always comes first; names are added one per line below it.
            playerNames.append(getString(R.string.tournament_details_players, tournament.getNbPlayersActive()));
            TournamentInformationData information = tournament.getTournamentInformationData();
            // Without information data or a player list, only the count is shown.
            if (information != null && information.getPlayerDataList() != null) {
                for (TournamentInformationData.Player player : information.getPlayerDataList()) {
                    playerNames.append('\n').append(player.getName());
                }
            }
        }
        // The type label goes on the first line and the details below it.
        info.setText(getString(R.string.tournament_details_type, getTypeName(tableType)) + "\n" + details);
        players.setText(playerNames.toString());
    }

    private String getTypeName(TableType tableType) {
        // Every type other than the two named cases, TOURNAMENT included, shows the tournament tab
        // label.
        switch (tableType) {
            case SIT_N_GO:
                return getString(R.string.sit_n_go_tab_label);
            case SPIN_N_GO:
                return getString(R.string.spin_n_go_tab_label);
            default:
                return getString(R.string.tourney_tab_label);
        }
    }
}
