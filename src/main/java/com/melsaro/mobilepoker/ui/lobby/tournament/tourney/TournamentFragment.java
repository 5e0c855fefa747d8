/*
 * Shows the tables of one tournament type as list rows. Data comes in three ways: the service
 * connection (filters, the member's registered tournaments and the type's stored tables), live
 * list updates through updateRingTables, and filter changes. Each of these goes through
 * showTournaments, which keeps the unfiltered list and drops rows of another type or rows that
 * fail matchesFilters. It then formats each row's details and player text and hands the rows to
 * the adapter. The page type is always read from the argument bundle built by makeBundle, so the
 * fragment must be created with that bundle.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.core.controlers.FilterCallback;
import com.melsaro.mobilepoker.core.controlers.RingGameCallback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.ring.LobbyTableHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.ring.LobbyTableUIData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lobby page of the tournaments of one type (sit-n-go, spin-n-go or tournament, from the bundle):
 * the ones the lobby holds that pass the tile lobby's tournament filters, with game, start time and
 * players. A tap opens the tournament's details.
 */
public class TournamentFragment extends StockFragment implements RingGameCallback, FilterCallback {
    /**
     * The key is prefixed with the class name, so it cannot clash with keys that other screens put
     * in the same bundle.
     */
    private static final String TABLE_TYPE = TournamentFragment.class.getSimpleName() + "_TABLE_TYPE";

    /**
     * The cast to LobbyTableViewHolder holds because LobbyTableHolderFactory creates every holder
     * of this adapter.
     */
    private final RecyclerAdapter<LobbyTableUIData> tournamentsAdapter = new RecyclerAdapter<>(new LobbyTableHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBindTournament((LobbyTableHolderFactory.LobbyTableViewHolder) holder, data)));
    /**
     * Holds the last list received, before filtering, so a filter change can filter it again
     * without waiting for new data.
     */
    private final List<TableSummariesData<?>> tournaments = new ArrayList<>();
    /**
     * The member's registered tournaments, used only by the "only mine" filter. It stays empty
     * until the service connects.
     */
    private List<TournamentSummaries> myTournaments = new ArrayList<>();
    /**
     * Null until the service connects; until then matchesFilters lets every row through.
     */
    private Filters filters;

    /**
     * getTableType reads this value back through requireArguments, which throws if the fragment
     * was created without this bundle.
     */
    public static Bundle makeBundle(TableType tableType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABLE_TYPE, tableType.getValue());
        return bundle;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.tournament_fragment;
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        RecyclerView recyclerView = view.findViewById(R.id.tournament_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(tournamentsAdapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The filters and registered tournaments are set before the first showTournaments call, so
        // the very first list is already filtered.
        filters = pokerData.getFilters(getTableType());
        myTournaments = pokerData.getMyRegisteredTournamentSummaries();
        showTournaments(pokerData.getTableSummariesDataList(getTableType()));
    }

    /**
     * The filters the tile lobby's bars set while this page shows are those of its type.
     */
    @Override
    public void onFilterChanged(Filters filters, TableFiltersData tableFiltersData, boolean searchTableUpdate) {
        // The bars send filters for every type; only those matching this page's type replace its
        // filters, and the rest are ignored.
        if (filters.getTableType() == getTableType().getValue()) {
            this.filters = filters;
            // A copy is passed because showTournaments clears the tournaments list before adding
            // the new tables; passing the field itself would empty it.
            showTournaments(new ArrayList<>(tournaments));
        }
    }

    /**
     * The live lobby's list, which holds the tables of the page last asked for.
     */
    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringSummariesData, int listRepresentationState, List<BannerData> bannerDatas,
            CurrencyData currencyData, boolean shouldShowPoints) {
        // The update may hold tables of other types. showTournaments keeps them in its stored list
        // but drops them from the rows.
        showTournaments(ringSummariesData);
    }

    private TableType getTableType() {
        return TableType.getByValue(requireArguments().getInt(TABLE_TYPE));
    }

    private void showTournaments(List<? extends TableSummariesData<?>> tables) {
        TableType tableType = getTableType();
        // Each call replaces the stored list completely, including rows that are filtered out.
        tournaments.clear();
        tournaments.addAll(tables);
        List<LobbyTableUIData> rows = new ArrayList<>();
        for (TableSummariesData<?> table : tables) {
            if (table.getType() != tableType.getValue() || !matchesFilters(table)) {
                continue;
            }
            // Details start with the variant title, and a start time is added for tournaments.
            String details = PokerUtil.getPlayNowVariantTitle(table.getVariant(), false);
            String players = "";
            if (table instanceof TournamentSummaries) {
                TournamentSummaries tournament = (TournamentSummaries) table;
                // A timestamp of 0 or less shows no start time. Otherwise day, month, hour and
                // minute are appended after a space.
                if (tournament.getGameStartTimestamp() > 0) {
                    details += " " + DateFormat.format("dd/MM HH:mm", tournament.getGameStartTimestamp());
                }
                // Tournaments show their active player count. Ring tables show seated players over
                // seats, so 3 players at 9 seats gives "3/9". Any other kind of row shows an empty
                // string.
                players = String.valueOf(tournament.getNbPlayersActive());
            } else if (table instanceof RingSummariesData) {
                RingSummariesData summaries = (RingSummariesData) table;
                players = summaries.getPlayerCount() + "/" + summaries.getMaxPlayers();
            }
            rows.add(new LobbyTableUIData(table.getId(), table.getName(), details, players));
        }
        // With no rows left, the adapter is given the loading and no-tournaments strings to choose
        // its empty message from.
        tournamentsAdapter.updateList(rows, 0, R.string.lobby_loading_tables, R.string.lobby_no_tournaments);
    }

    /**
     * Buy-in levels and states (0 or none: all), completed ones only when asked for, satellites
     * unless hidden, and only the member's own when so filtered.
     */
    private boolean matchesFilters(TableSummariesData<?> table) {
        // No filters yet (the service has not connected) means every row passes.
        if (filters == null) {
            return true;
        }
        List<Integer> buyIns = filters.getTournamentBuyIns();
        List<Integer> statuses = filters.getTournamentStatuses();
        List<Integer> general = filters.getGeneralTournamentFilters();
        // Rejects a row in these cases: a buy-in list without 0 that lacks the row's level (list
        // [2,3] with level 1 is rejected, list [0] accepts all); the same test on the status list;
        // status 4 unless the general list holds 0; and a satellite when the general list holds 1.
        if (!buyIns.isEmpty() && !buyIns.contains(0) && !buyIns.contains(table.getBuyInLevel())
                || !statuses.isEmpty() && !statuses.contains(0) && !statuses.contains(table.getTournamentStatus())
                || table.getTournamentStatus() == 4 && !general.contains(0) || table.isSatellite() && general.contains(1)) {
            return false;
        }
        // The "only mine" test scans the registered tournaments by id for every row, so its cost
        // grows with the number of rows times the number of registrations.
        return !filters.isOnlyMyTournamentsFilterActive() || myTournaments.stream().anyMatch(mine -> mine.getId() == table.getId());
    }

    private void onBindTournament(LobbyTableHolderFactory.LobbyTableViewHolder holder, LobbyTableUIData tournament) {
        holder.name.setText(tournament.getName());
        holder.details.setText(tournament.getDetails());
        holder.players.setText(tournament.getPlayers());
        // The listener is set again at every bind because holders are recycled. It sends the row's
        // id with this page's type, not the row's own type.
        holder.itemView.setOnClickListener(v -> sendLocalMessage(LocalOpenTableDetailsRequest.create(tournament.getId(), getTableType())));
    }
}
