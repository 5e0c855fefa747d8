/*
 * Drives the lobby filter drawer. init copies the Filters and TableFiltersData maps and attaches a
 * single-expansion FiltersRecyclerAdapter to the drawer's recycler view; updateFiltersType then
 * picks the Filters for a table type and the GameFilters for the current currency, and rebuilds
 * the adapter and the search listeners. A click on an option writes the value into the shared
 * Filters object, sends a LocalUpdateFilterRequest, refreshes the header row and collapses its
 * group. init has to run before updateFiltersType or updateFilters, since they rely on the
 * recycler view, tableType and lobbyFilterSettings it sets.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FiltersUIController extends StockUIController {

    private final SearchTableViewController searchTableViewController;
    private boolean isPlayNowEnabled;
    /**
     * Keyed by TableType.getValue(); putAll copies only references, so option clicks change the
     * same Filters objects the caller passed to init.
     */
    private final Map<Integer, Filters> filtersMap = new HashMap<>();
    private TableType tableType;
    private LobbyFilterSettings lobbyFilterSettings;
    private int leftPadding24;
    /**
     * Keyed by currency; read with the currency field when the GameFilters for a type are chosen.
     */
    private final Map<Integer, TableFiltersData> tableFiltersDataMap = new HashMap<>();
    /**
     * Until updateCurrency runs, lookups use key -1; with no entry for it gameFilters stays null
     * and every variant option is listed.
     */
    private int currency = -1;


    private final ItemHolderFactory itemHolderFactory = new FilterHolderFactory();
    /**
     * Dispatches by holder type to the two onBindItem overloads; a holder of any other type is
     * left unbound.
     */
    private final RecyclerViewBinder<FilterItem> filterItemBinder = new RecyclerViewBinder<>((holder, item, position) -> {
        if (holder instanceof FilterHolderFactory.FilterItemViewHolder) {
            onBindItem((FilterHolderFactory.FilterItemViewHolder) holder, item);
        } else if (holder instanceof ExpandableFilterItemViewHolder) {
            onBindItem((ExpandableFilterItemViewHolder) holder, item);
        }
    });
    private final FiltersRecyclerAdapter filterItemsAdapter = new FiltersRecyclerAdapter(itemHolderFactory, filterItemBinder);

    public FiltersUIController(StockActivity context) {
        super(context);
        searchTableViewController = new SearchTableViewController(context);
    }

    public FiltersUIController(StockActivity context, StockFragment parentFragment, View rootView) {
        super(context, parentFragment, rootView);
        searchTableViewController = new SearchTableViewController(context, parentFragment, rootView);
    }

    private void onBindItem(ExpandableFilterItemViewHolder holder, FilterItem item) {
        // Header rows resolve their text from filterValue with their own itemId as the group.
        int textResId = Filters.getResIdForFilterValue(item.filterValue, item.itemId);
        holder.value.setText(holder.itemView.getContext().getString(textResId));
        holder.name.setText(holder.itemView.getContext().getString(item.filterNameId));
        // Each bind starts with a closed arrow; the click handler opens it only when toggleItems
        // reports the group expanded.
        FiltersRecyclerAdapter.closeArrow(holder.expandIcon);
        holder.itemContainer.setOnClickListener(e -> {
            boolean expanded = filterItemsAdapter.toggleItems(holder.getLayoutPosition(), false);
            if (expanded) {
                FiltersRecyclerAdapter.openArrow(holder.expandIcon);
            } else {
                FiltersRecyclerAdapter.closeArrow(holder.expandIcon);
            }
        });
    }

    private void onBindItem(FilterHolderFactory.FilterItemViewHolder holder, FilterItem item) {
        // Rows with visible false are GONE and take no space.
        holder.itemView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        // Option text is resolved against the parent header id, the same lookup the header uses
        // for its current value, so a header shows the text of the option it matches.
        int textResId = Filters.getResIdForFilterValue(item.filterValue, item.parentItemId);
        holder.filterValue.setText(holder.itemView.getContext().getString(textResId));
        holder.filterValue.setEnabled(item.isSubHeaderEnabled);
        holder.filterValue.setPadding(item.isSubHeader ? 0 : leftPadding24, 0, 0, 0);
        holder.filterValue.setOnClickListener(e -> {
            // The row is disabled at once so it ignores further taps; the next bind sets enabled
            // again from isSubHeaderEnabled.
            e.setEnabled(false);
            onOptionsItemClick(item);
            // After the value is stored, the header is found by id, its text is refreshed from the
            // Filters of the current type, and only then is its group collapsed.
            FilterItem parent = filterItemsAdapter.getParentItem(item.parentItemId);
            int parentPosition = filterItemsAdapter.getPositionForItem(parent);
            filterItemsAdapter.updateItem(parentPosition, filtersMap.get(tableType.getValue()), parent);
            filterItemsAdapter.collapseItems(parentPosition);
        });
    }

    private void onOptionsItemClick(FilterItem item) {
        LocalUpdateFilterRequest filtersRequestMessage = LocalUpdateFilterRequest.create();
        // requireNonNull throws NullPointerException when filtersMap has no entry for the current
        // table type.
        Filters filters = Objects.requireNonNull(filtersMap.get(tableType.getValue()));
        // Example: tapping the privacy option with value 1 gives setShowPrivate(true) on both the
        // Filters and the request; an option with an unknown parent id throws before anything is
        // changed or sent.
        switch (item.parentItemId) {
            case 0:
                filters.setLimit(item.filterValue);
                filtersRequestMessage.setLimit(item.filterValue);
                break;
            case 1:
                filters.setSpeed(item.filterValue);
                filtersRequestMessage.setSpeed(item.filterValue);
                break;
            case 2:
                filters.setStake(item.filterValue, false);
                filtersRequestMessage.setStake(item.filterValue, false);
                break;
            case 3:
                filters.setShowPrivate(item.filterValue == 1);
                filtersRequestMessage.setShowPrivate(item.filterValue == 1);
                break;
            case 4:
                filters.setVariant(item.filterValue);
                filtersRequestMessage.setVariant(item.filterValue);
                break;
            default: {
                throw new IllegalArgumentException("Filter type not implemented!");
            }
        }
        // The request's table type comes from the Filters object itself, not from the tableType
        // field.
        filtersRequestMessage.setTableType(TableType.getByValue(filters.getTableType()));
        uiMessageSender.sendLocalMessage(filtersRequestMessage);
    }

    public void init(LobbyFilterSettings lobbyFilterSettings, boolean isPlayNowEnabled, Map<Integer, Filters> filtersMap, TableType type, Map<Integer, TableFiltersData> tableFiltersDataMap) {
        // The search view is always set up with false, which selects its PokerEditText field.
        searchTableViewController.initView(false);
        this.isPlayNowEnabled = isPlayNowEnabled;
        this.filtersMap.clear();
        this.filtersMap.putAll(filtersMap);
        this.tableType = type;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.leftPadding24 = (int) resources.getDimension(R.dimen.view_padding_24);
        this.tableFiltersDataMap.clear();
        this.tableFiltersDataMap.putAll(tableFiltersDataMap);

        filterItemsAdapter.setMode(FiltersRecyclerAdapter.MODE_SINGLE_EXPANDED);

        RecyclerView recyclerView = activityRootView.findViewById(R.id.filters_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(filterItemsAdapter);
    }

    public void updateFiltersType(TableType type) {
        this.tableType = type;

        TableFiltersData tableFiltersData = tableFiltersDataMap.get(currency);
        GameFilters gameFilters = null;
        if(tableFiltersData != null) {
            // RING and PLAY_NOW share the ring filters; any other type, or no data for the
            // currency, leaves gameFilters null, which lists every variant.
            gameFilters = switch (type) {
                case TOURNAMENT -> tableFiltersData.getTournamentFilters();
                case SIT_N_GO -> tableFiltersData.getSitNGoFilters();
                case RING, PLAY_NOW -> tableFiltersData.getRingFilters();
                case SPIN_N_GO -> tableFiltersData.getSpinNGoFilters();
                default -> null;
            };
        }

        // Filters are taken from the entry of the type, the one option clicks change; without
        // that entry nothing is rebuilt.
        Filters filters = filtersMap.get(type.getValue());
        if (filters != null) {
            // The adapter gets the play-now ring flag only when play now is enabled and the type
            // is RING; the PLAY_NOW type itself passes false.
            filterItemsAdapter.updateTypeAndFilters(filters, isPlayNowEnabled && type == TableType.RING, lobbyFilterSettings, gameFilters);
            searchTableViewController.updateSearchListeners(type, filters.getSearchedTableName());
        }
    }

    public void onDrawerClose() {
        // Rebuilds from the adapter's stored arguments, whose Filters object already holds any
        // values set by option clicks.
        filterItemsAdapter.resetData();
    }

    public void updateCurrency(int currency) {
        // Only stored; the GameFilters change on the next updateFiltersType or updateFilters.
        this.currency = currency;
    }

    public void updateFilters(Map<Integer, TableFiltersData> tableFiltersDataMap, TableType type) {
        // The map is replaced before the type is reapplied, so the rebuild reads the new data.
        this.tableFiltersDataMap.clear();
        this.tableFiltersDataMap.putAll(tableFiltersDataMap);

        updateFiltersType(type);
    }
}
