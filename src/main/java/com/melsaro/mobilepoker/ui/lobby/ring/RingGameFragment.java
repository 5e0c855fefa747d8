/*
 * Keeps the last ring-table list it received and rebuilds the visible rows from it whenever
 * tables, currency or filters change. Data comes from PokerData when the service connects, or
 * later through the updateRingTables callback; both paths store the currency and tables, then call
 * showTables. showTables sorts a copy, drops entries that are not ring tables or fail the filters,
 * formats the blinds and hands the rows to the adapter. The makeBundle flags choose the short
 * details line and whether banners show.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.core.controlers.FilterCallback;
import com.melsaro.mobilepoker.core.controlers.RingGameCallback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.banner.BannerViewController;
import com.melsaro.mobilepoker.ui.banner.BannerViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.tile.promoBanner.PromoBannerViewController;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lobby page of the ring tables: the tables the lobby holds that pass the member's filters, each
 * with its game, blinds and players. A tap joins the table and opens it. A simple ring shows only
 * the blinds as details; the standard lobby also shows the lobby banners above the list.
 */
public class RingGameFragment extends StockFragment implements RingGameCallback, FilterCallback {
    private static final String TAG = RingGameFragment.class.getSimpleName();
    private static final String IS_SIMPLE_RING = TAG + "_IS_SIMPLE_RING";
    private static final String SHOW_BANNERS = TAG + "_SHOW_BANNERS";

    /**
     * Unsorted, unfiltered copy of the latest tables. showTables rereads it on every filter
     * change, and the row tap checks it for a password.
     */
    private final List<RingSummariesData> ringTables = new ArrayList<>();
    /**
     * Assigned in createControllersView, before the banner list is attached.
     */
    private BannerViewController bannerViewController;
    /**
     * The cast in the binder holds because this factory only ever creates LobbyTableViewHolder.
     */
    private final RecyclerAdapter<LobbyTableUIData> tablesAdapter = new RecyclerAdapter<>(new LobbyTableHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBindTable((LobbyTableHolderFactory.LobbyTableViewHolder) holder, data)));
    /**
     * The lambda reads bannerViewController at bind time, not at construction. The field may still
     * be null here, as long as no banner is bound before createControllersView has run.
     */
    private final RecyclerAdapter<BannerUIData> bannersAdapter = new RecyclerAdapter<>((parent, viewType) -> BannerViewHolder.create(parent),
            new RecyclerViewBinder<>((holder, data, position) -> bannerViewController.onBindViewHolder((BannerViewHolder) holder, data)));
    private RecyclerView bannersRecyclerView;
    private Filters filters;
    /**
     * Null until the first update. showTables shows nothing while it is null, because blinds
     * cannot be formatted without it.
     */
    private CurrencyData currency;

    /**
     * Both flags are read through requireArguments on every update, so the fragment must be
     * created with this bundle.
     */
    public static Bundle makeBundle(boolean isSimpleRing, boolean showBanners) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SIMPLE_RING, isSimpleRing);
        bundle.putBoolean(SHOW_BANNERS, showBanners);
        return bundle;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.ring_game_fragment;
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        bannerViewController = new BannerViewController(getStockActivity());

        RecyclerView tablesRecyclerView = view.findViewById(R.id.ring_game_recycler_view);
        tablesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tablesRecyclerView.setAdapter(tablesAdapter);

        bannersRecyclerView = view.findViewById(R.id.ring_game_banners_recycler_view);
        bannersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bannersRecyclerView.setAdapter(bannersAdapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Filters are read before the tables, so the first showTables already applies them.
        filters = pokerData.getFilters(TableType.RING);
        List<RingSummariesData> tables = new ArrayList<>();
        // PokerData returns the table summary base type. Ring entries are cast so they go through
        // the same update path as the callback.
        for (TableSummariesData<?> table : pokerData.getTableSummariesDataList(TableType.RING)) {
            tables.add((RingSummariesData) table);
        }
        updateRingTables(tables, pokerData.getSettings().getBanners(), pokerData.getDefaultCurrency());
    }

    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringSummariesData, int listRepresentationState, List<BannerData> bannerDatas,
            CurrencyData currencyData, boolean shouldShowPoints) {
        // The list representation state and the points flag are ignored; only tables, banners and
        // currency reach the shared update.
        updateRingTables(ringSummariesData, bannerDatas, currencyData);
    }

    /**
     * The filters the lobby sets while this page shows are those of the ring type; those of every
     * type (ALL) apply as well when they change.
     */
    @Override
    public void onFilterChanged(Filters filters, TableFiltersData tableFiltersData, boolean searchTableUpdate) {
        if (filters.getTableType() == TableType.ALL.getValue() || filters.getTableType() == TableType.RING.getValue()) {
            this.filters = filters;
            showTables();
        }
    }

    private void updateRingTables(List<RingSummariesData> tables, List<BannerData> banners, CurrencyData currencyData) {
        currency = currencyData;
        // The list is replaced whole, not merged, so tables missing from the new list disappear.
        ringTables.clear();
        ringTables.addAll(tables);
        showTables();

        // Banner filtering reruns on every table update. With banners off, the empty list hides
        // the banner strip.
        List<BannerUIData> bannerUIData = requireArguments().getBoolean(SHOW_BANNERS)
                ? RingUIDataCreator.filterBanners(banners, PromoBannerViewController.lobbyFilters)
                : new ArrayList<>();
        bannersRecyclerView.setVisibility(bannerUIData.isEmpty() ? View.GONE : View.VISIBLE);
        bannersAdapter.updateList(bannerUIData);
    }

    private void showTables() {
        if (currency == null) {
            return;
        }
        boolean isSimpleRing = requireArguments().getBoolean(IS_SIMPLE_RING);
        List<LobbyTableUIData> rows = new ArrayList<>();
        // Sorts a copy so ringTables keeps the server's order. Sort 0, or any other value, leaves
        // that order as it is.
        List<RingSummariesData> sorted = new ArrayList<>(ringTables);
        // the tile lobby's sort: 1 by stakes (lowest first), 2 by players (most first)
        int sort = filters == null ? 0 : filters.getSelectedSort();
        if (sort == 1) {
            sorted.sort(Comparator.comparingLong(RingSummariesData::getBlind));
        } else if (sort == 2) {
            // reversed puts the fullest table first, for example 6, 4, 0 players. Ties keep the
            // server's order because List.sort is stable.
            sorted.sort(Comparator.comparingInt(RingSummariesData::getPlayerCount).reversed());
        }
        for (RingSummariesData table : sorted) {
            // The live lobby sends the tables of the page last asked for, which may be another page.
            if (table.getType() != TableType.RING.getValue() || !matchesFilters(table)) {
                continue;
            }
            // Joins small and big blind in the currency's display format. A blind of 50 with a big
            // blind of 100 shows the currency's forms of 50 and 100 separated by a slash.
            String blinds = currency.getUserFriendlyValue(table.getBlind()) + "/" + currency.getUserFriendlyValue(table.calculateBigBlind());
            String details = isSimpleRing ? blinds
                    : PokerUtil.getPlayNowVariantTitle(table.getVariant(), table.isHiLo()) + " " + PokerUtil.getLimitTitle(getContext(), table.getLimit()) + " " + blinds;
            rows.add(new LobbyTableUIData(table.getId(), table.getName(), details, table.getPlayerCount() + "/" + table.getMaxPlayers()));
        }
        tablesAdapter.updateList(rows, 0, R.string.lobby_loading_tables, R.string.lobby_no_tables);
    }

    /**
     * Game variant (-92 all, -100 any Omaha), limit (-98 all), stakes (-91 or none: all), speed (-99 all), the searched name
     * and hidden empty or full tables.
     */
    private boolean matchesFilters(RingSummariesData table) {
        // Without filters, every ring table shows.
        if (filters == null) {
            return true;
        }
        int variant = filters.getVariant();
        // For example, filter -100 lets through every variant that isAnyOmaha accepts, while a
        // specific variant number passes only that exact variant.
        if (variant != Filters.ALL_VARIANTS && variant != table.getVariant() && !(variant == -100 && PokerUtil.isAnyOmaha(table.getVariant()))) {
            return false;
        }
        if (filters.getLimit() != Filters.ALL_LIMITS && filters.getLimit() != table.getLimit()) {
            return false;
        }
        List<Integer> stakes = filters.getStakes();
        // An empty stake list and a list holding ALL_STAKES both mean no stake filter.
        if (!stakes.isEmpty() && !stakes.contains(Filters.ALL_STAKES) && !stakes.contains(table.getStake())) {
            return false;
        }
        // Once a speed is chosen, a table without a speed never passes; the null check keeps getId
        // from being called on it.
        if (filters.getSpeed() != Filters.ALL_SPEEDS && (table.getGameSpeed() == null || filters.getSpeed() != table.getGameSpeed().getId())) {
            return false;
        }
        String name = filters.getSearchedTableName();
        // Case-insensitive substring match in Locale.ROOT, so "high" finds "High Rollers". A table
        // with no name fails any non-empty search.
        if (name != null && !name.isEmpty()
                && (table.getName() == null || !table.getName().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))) {
            return false;
        }
        if (filters.isHideEmpty() && table.getPlayerCount() == 0) {
            return false;
        }
        // A table counts as full when its player count reaches its maximum, for example 9 of 9.
        return !(filters.isHideFull() && table.getPlayerCount() >= table.getMaxPlayers());
    }

    private void onBindTable(LobbyTableHolderFactory.LobbyTableViewHolder holder, LobbyTableUIData table) {
        holder.name.setText(table.getName());
        holder.details.setText(table.getDetails());
        holder.players.setText(table.getPlayers());
        // A new listener is set on each bind, so a recycled row always joins the table it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            // The join request goes out in both cases; the password only decides whether the table
            // screen opens here.
            sendLocalMessage(LocalJoinTableRequest.create(table.getId(), TableType.RING));
            // a table with a password opens from the password dialog that the service asks for
            if (ringTables.stream().noneMatch(ring -> ring.getId() == table.getId() && ring.isPasswordProtected())) {
                getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), PokerTableActivity.class));
            }
        });
    }
}
