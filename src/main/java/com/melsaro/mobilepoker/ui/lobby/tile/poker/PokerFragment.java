/*
 * Runs the poker lobby screen: a pager of table-type pages, a promo banner carousel, a search
 * field, and two rows of quick-filter tabs (a main row plus a sub row whose content depends on the
 * chosen variant). Tab taps are turned into LocalUpdateFilterRequest messages, and the resulting
 * filter state comes back through onFilterChanged and updateMenuData, which redraw the tab rows to
 * match. createControllersView must run before initControllers, since it creates the controllers
 * and looks up the views that initControllers and every later callback use. Switching pages resets
 * the filters for the new table type and asks for its filters and tables again.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.poker;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameVariant;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.core.controlers.FilterCallback;
import com.melsaro.mobilepoker.core.controlers.TournamentRegistrationCallback;
import com.melsaro.mobilepoker.core.controlers.UpdateMenuDataCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.common.PokerTabSelectedListener;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.AutoScrollRecyclerView;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.InfiniteRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.filters.NullSearchTableViewController;
import com.melsaro.mobilepoker.ui.lobby.filters.SearchTableViewController;
import com.melsaro.mobilepoker.ui.lobby.ring.BannerUIData;
import com.melsaro.mobilepoker.ui.lobby.ring.RingUIDataCreator;
import com.melsaro.mobilepoker.ui.lobby.tile.controllers.NullTileLobbyFiltersViewController;
import com.melsaro.mobilepoker.ui.lobby.tile.controllers.TileLobbyFiltersViewController;
import com.melsaro.mobilepoker.ui.lobby.tile.promoBanner.PromoBannerHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.tile.promoBanner.PromoBannerViewController;
import com.melsaro.mobilepoker.ui.lobby.tile.promoBanner.PromoBannerViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PokerFragment extends StockFragment
        implements UpdateMenuDataCallback, FilterCallback, TournamentRegistrationCallback {

    /**
     * Matches the -1 that TabLayout.getSelectedTabPosition returns when no tab is selected.
     */
    private static final int NO_SELECTED_TAB = -1;

    /**
     * Both controllers start as their Null variants so the fields are never null before
     * createControllersView replaces them.
     */
    private TileLobbyFiltersViewController tileLobbyFiltersViewController = new NullTileLobbyFiltersViewController();
    private SearchTableViewController searchTableViewController = new NullSearchTableViewController();
    private PromoBannerViewController bannerViewController;
    private PokerFragmentTabChangeListener quickFiltersListener;
    private TabLayout quickFiltersTabLayout;
    private TabLayout quickSubFiltersTabLayout;
    /**
     * The main row's original indicator, kept so updateFilterTabs can hide it on the first tab and
     * restore it on the others.
     */
    private Drawable tabFilterIndicatorDrawable;
    private AutoScrollRecyclerView promoBannerRecyclerView;
    /**
     * Binding delegates to bannerViewController, which exists only after createControllersView, so
     * the adapter must not bind items before that.
     */
    private final RecyclerAdapter<BannerUIData> promoBannerAdapter = new InfiniteRecyclerAdapter<>(
            new PromoBannerHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBind((PromoBannerViewHolder) holder, data)));

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_poker_layout;
    }

    @Override
    public void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);

        quickFiltersListener = new PokerFragmentTabChangeListener(this);

        bannerViewController = new PromoBannerViewController(getStockActivity(), this, view);

        tileLobbyFiltersViewController = new TileLobbyFiltersViewController(getStockActivity(), this, view);
        tileLobbyFiltersViewController.initViews();

        searchTableViewController = new SearchTableViewController(getStockActivity(), this, view);
        searchTableViewController.initView(true);

        quickFiltersTabLayout = view.findViewById(R.id.fragment_poker_quick_filters_tab_layout);
        quickFiltersTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The indicator is saved before being cleared, otherwise the drawable would be lost.
        tabFilterIndicatorDrawable = quickFiltersTabLayout.getTabSelectedIndicator();
        quickFiltersTabLayout.setSelectedTabIndicator(null);
        quickFiltersTabLayout.addOnTabSelectedListener(quickFiltersListener);

        quickSubFiltersTabLayout = view.findViewById(R.id.fragment_poker_quick_sub_filters_tab_layout);
        quickSubFiltersTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        quickSubFiltersTabLayout.setSelectedTabIndicator(null);
        quickSubFiltersTabLayout.addOnTabSelectedListener(quickFiltersListener);

        promoBannerRecyclerView = view.findViewById(R.id.fragment_poker_promo_banner_recycler_view);
        promoBannerRecyclerView.setAdapter(promoBannerAdapter);

        // Leaving a page must not carry its filters over. The new page's type is reset to all
        // variants and all limits first, then its filters and tables are requested, so both
        // replies reflect the reset.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TableType type = TableType.getByValue(getPageId());
                searchTableViewController.updateSearchListeners(type, null);
                LocalUpdateFilterRequest localUpdateFilterRequest = tileLobbyFiltersViewController
                        .createResetFilterRequest(type);
                localUpdateFilterRequest.setVariant(Filters.ALL_VARIANTS);
                localUpdateFilterRequest.setLimit(Filters.ALL_LIMITS);
                sendLocalMessage(localUpdateFilterRequest);
                sendLocalMessage(LocalGetFiltersRequest.create(type));
                sendLocalMessage(LocalFetchTablesRequest.create(type));
            }
        });
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);

        // The quick-filter rows are always driven by the ALL table type's filters, while the
        // counter and search listeners use the current page's type.
        Filters filters = pokerData.getFilters(TableType.ALL);
        TableType type = TableType.getByValue(getPageId());

        List<BannerUIData> bannersList = RingUIDataCreator.filterBanners(pokerData.getSettings().getBanners(),
                PromoBannerViewController.lobbyFilters);
        // An empty banner list hides the carousel. Auto-scrolling starts only with two or more
        // banners, since one banner has nothing to slide to.
        promoBannerRecyclerView.setVisibility(bannersList.isEmpty() ? View.GONE : View.VISIBLE);
        promoBannerAdapter.updateList(bannersList);
        tileLobbyFiltersViewController.init(filters);
        tileLobbyFiltersViewController.updateNumberOfMyTournaments(pokerData.getMyRegisteredTournamentSummaries().size(), type);
        tileLobbyFiltersViewController.updateFilters(filters, type);

        if (bannersList.size() > 1) {
            promoBannerRecyclerView.playCarousel(AutoScrollRecyclerView.SlideSide.HORIZONTAL);
        }

        createQuickFilters(filters);
        searchTableViewController.updateSearchListeners(type, filters.getSearchedTableName());
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new PokerFragmentSectionPagerAdapter(getChildFragmentManager(), getLifecycle());
    }

    @Override
    public void updateMenuData(List<CurrencyData> availableCurrencies, int currencyId,
            TableFiltersData tableFiltersData, Map<Integer, Filters> tableFiltersMap, PlayerBalanceData balanceData) {
        // Only the ALL entry of the map affects the tabs. If it is absent, nothing is redrawn.
        Filters filters = tableFiltersMap.get(TableType.ALL.getValue());
        if (filters != null) {
            updateFilterTabs(filters, tableFiltersData);
        }
    }

    @Override
    public void onFilterChanged(Filters filters, TableFiltersData tableFiltersData, boolean searchTableUpdate) {
        // The search field is cleared only when the filter change came from a table search.
        if (searchTableUpdate) {
            searchTableViewController.resetSearchField();
        }

        updateFilterTabs(filters, tableFiltersData);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel timer started in initControllers so it does not keep scrolling while
        // the fragment is stopped.
        promoBannerRecyclerView.stopScrollTimer();
    }

    @Override
    public void onTournamentRegisterUnregister(ArrayList<TournamentSummaries> tournamentSummaries) {
        tileLobbyFiltersViewController.updateNumberOfMyTournaments(tournamentSummaries.size(),
                TableType.getByValue(getPageId()));
    }

    /**
     * Builds one tab whose id holds the filter value and whose tag holds the filter type, which
     * PokerFragmentTabChangeListener reads back on a tap. The listener is detached while the tab
     * is added and selected. TabLayout selects the first added tab by itself, and selectTab would
     * fire too, so without this each rebuild would send a filter request.
     */
    private void createFilterTab(QuickFilterItem filterItem, int currentSelectedFilter, TabLayout container) {
        container.removeOnTabSelectedListener(quickFiltersListener);
        TabLayout.Tab tab = container.newTab();
        tab.setCustomView(R.layout.small_tab_layout);
        // Items without a name get a label looked up from their value and type. A named item, such
        // as the Omaha "All" entry, uses its name.
        if (TextUtils.isEmpty(filterItem.getName())) {
            int valueResId = Filters.getResIdForFilterValue(filterItem.getFilterValue(), filterItem.getFilterType());
            tab.setText(container.getContext().getString(valueResId));
        } else {
            tab.setText(filterItem.getName());
        }
        tab.setId(filterItem.getFilterValue());
        tab.setTag(filterItem.getFilterType());
        container.addTab(tab);
        // Styles the tab as selected or not through the listener's base handlers, without sending
        // a request.
        quickFiltersListener.changeTextColor(tab, filterItem.getFilterValue() == currentSelectedFilter);
        if (filterItem.getFilterValue() == currentSelectedFilter) {
            container.selectTab(tab);
        }
        container.addOnTabSelectedListener(quickFiltersListener);
    }

    /**
     * Syncs both tab rows with new filter state. The main row is rebuilt only when its selected
     * tab no longer matches the variant. The sub row is kept if its selected tab still matches.
     * Otherwise it is cleared, then hidden for all variants, or refilled with limit options
     * (variant 1) or Omaha options (any Omaha variant).
     */
    private void updateFilterTabs(Filters filters, TableFiltersData tableFiltersData) {
        tileLobbyFiltersViewController.updateFilters(filters, TableType.getByValue(getPageId()));
        int newVariant = filters.getVariant();
        int newLimit = filters.getLimit();

        int quickFilterSelectedTabPosition = quickFiltersTabLayout.getSelectedTabPosition();
        if (quickFilterSelectedTabPosition != NO_SELECTED_TAB) {
            TabLayout.Tab selectedTab = quickFiltersTabLayout.getTabAt(quickFilterSelectedTabPosition);
            // Position 0 is the first tab in the main row, which is drawn without an indicator.
            if (quickFilterSelectedTabPosition == 0) {
                quickFiltersTabLayout.setSelectedTabIndicator(null);
            } else {
                quickFiltersTabLayout.setSelectedTabIndicator(tabFilterIndicatorDrawable);
            }
            if (!isVariantSelected(newVariant, selectedTab.getId())) {
                createQuickFilters(filters);
            }
        }

        int quickSubfilterSelectedTabPosition = quickSubFiltersTabLayout.getSelectedTabPosition();

        if (quickSubfilterSelectedTabPosition != NO_SELECTED_TAB) {
            // Under variant 1 the sub row lists limits, so it is compared with the limit.
            // Otherwise it lists variants.
            boolean limitFilterIsSelected = newVariant == 1;
            int currentSubfilter = quickSubFiltersTabLayout.getTabAt(quickSubfilterSelectedTabPosition).getId();
            // Example: variant 1 with limit 4 and sub-tab id 4 keeps the row. Under another variant,
            // an Omaha variant equal to the sub-tab id keeps it.
            if (limitFilterIsSelected ? newLimit == currentSubfilter : newVariant == currentSubfilter) {
                return;
            }
        }

        quickSubFiltersTabLayout.removeAllTabs();
        quickSubFiltersTabLayout.setSelectedTabIndicator(null);

        if (newVariant == Filters.ALL_VARIANTS) {
            quickSubFiltersTabLayout.setVisibility(View.GONE);
            return;
        }

        // Refills the sub row only when some main tab covers the variant. This guarantees the
        // variant is 1 or an Omaha one, because the all-variants case already returned, so
        // recreateQuickSubFilters does not throw here.
        for (int i = 0; i < quickFiltersTabLayout.getTabCount(); i++) {
            if (isVariantSelected(newVariant, quickFiltersTabLayout.getTabAt(i).getId())) {
                quickSubFiltersTabLayout.setVisibility(View.VISIBLE);
                List<QuickFilterItem> filterList = recreateQuickSubFilters(newVariant, tableFiltersData);

                // A single item would be a lone tab with no choice, so the row is hidden instead.
                if (filterList.size() == 1) {
                    quickSubFiltersTabLayout.setVisibility(View.GONE);
                    return;
                }
                for (QuickFilterItem filterItem : filterList) {
                    if (newVariant == 1) {
                        createFilterTab(filterItem, filters.getLimit(), quickSubFiltersTabLayout);
                    } else {
                        createFilterTab(filterItem, filters.getVariant(), quickSubFiltersTabLayout);
                    }
                }
                return;
            }
        }
    }

    private void onBind(PromoBannerViewHolder holder, BannerUIData data) {
        bannerViewController.onBindViewHolder(holder, data);
    }

    /**
     * Clears and rebuilds the three main tabs, marking as selected the one whose value equals the
     * current variant.
     */
    private void createQuickFilters(Filters filters) {
        quickFiltersTabLayout.removeAllTabs();
        quickFiltersTabLayout.setSelectedTabIndicator(null);
        int variant = filters.getVariant();
        QuickFilterItem quickFilterAllGames = new QuickFilterItem(0, Filters.ALL_VARIANTS, 4);
        QuickFilterItem quickFilterLimitGames = new QuickFilterItem(1, 1, 4);
        QuickFilterItem quickFilterOmahaGames = new QuickFilterItem(2, -100, 4);
        createFilterTab(quickFilterAllGames, variant, quickFiltersTabLayout);
        createFilterTab(quickFilterLimitGames, variant, quickFiltersTabLayout);
        createFilterTab(quickFilterOmahaGames, variant, quickFiltersTabLayout);
    }

    /**
     * Tells whether a tab covers a variant: an exact value match, or the Omaha tab (-100) with any
     * Omaha variant, as PokerUtil.isAnyOmaha decides.
     */
    private boolean isVariantSelected(int newVariant, int tabVariant) {
        boolean selected = newVariant == tabVariant;
        if (selected) {
            return true;
        }
        // The Omaha quick filter tab matches every Omaha variant
        if (tabVariant == -100) {
            return PokerUtil.isAnyOmaha(newVariant);
        }
        return false;
    }

    /**
     * Picks the sub-row items: limit options for variant 1, Omaha options for an Omaha variant.
     * Any other variant throws IllegalStateException.
     */
    private List<QuickFilterItem> recreateQuickSubFilters(int variant, TableFiltersData tableFiltersData) {

        List<QuickFilterItem> quickFilters;
        if (variant == 1) {
            quickFilters = createLimitFilters();
        } else if (PokerUtil.isAnyOmaha(variant)) {
            quickFilters = createOmahaFilters(tableFiltersData);
        } else {
            throw new IllegalStateException("Not implemented variant");
        }
        return quickFilters;
    }

    /**
     * Builds an "All" item followed by one item per Omaha variant from the current page type's
     * server filters. If that type has no filters, it returns an empty list.
     */
    private List<QuickFilterItem> createOmahaFilters(TableFiltersData tableFiltersData) {
        List<QuickFilterItem> quickFilters = new ArrayList<>();
        GameFilters gameFilters = tableFiltersData.getFiltersForTableType(getPageId());
        if (gameFilters == null) {
            return quickFilters;
        }
        QuickFilterItem quickFilterAllGames = new QuickFilterItem(0, -100, 4, getString(R.string.all));
        quickFilters.add(quickFilterAllGames);
        int counter = 1;
        for (GameVariant gameVariant : gameFilters.getOmahaVariants()) {
            int variant = gameVariant.getVariant();
            QuickFilterItem quickFilterItem = new QuickFilterItem(counter, variant, 4);
            quickFilters.add(quickFilterItem);
            counter++;
        }
        return quickFilters;
    }

    /**
     * Sub-row items for variant 1, with filter type 0, which the listener turns into limit
     * updates.
     */
    private List<QuickFilterItem> createLimitFilters() {
        List<QuickFilterItem> quickFilters = new ArrayList<>();
        QuickFilterItem quickFilterAll = new QuickFilterItem(0, Filters.ALL_LIMITS, 0);
        quickFilters.add(quickFilterAll);
        QuickFilterItem quickFilterNoLimit = new QuickFilterItem(1, 1, 0);
        quickFilters.add(quickFilterNoLimit);
        QuickFilterItem quickFilterFixedLimit = new QuickFilterItem(2, 4, 0);
        quickFilters.add(quickFilterFixedLimit);
        QuickFilterItem quickFilterPotLimit = new QuickFilterItem(2, 2, 0);
        quickFilters.add(quickFilterPotLimit);
        return quickFilters;
    }

    /**
     * A static nested class holding an explicit fragment reference. It sends one filter update for
     * each selected or reselected tab.
     */
    private static class PokerFragmentTabChangeListener extends PokerTabSelectedListener {

        private final StockFragment stockFragment;

        private PokerFragmentTabChangeListener(StockFragment stockFragment) {
            super(null, stockFragment.getResources());
            this.stockFragment = stockFragment;
        }

        /**
         * Applies only the base class's selected or unselected styling, so code can restyle a tab
         * without triggering onQuickFilterSelected.
         */
        public void changeTextColor(TabLayout.Tab tab, boolean selected) {
            if (selected) {
                super.onTabSelected(tab);
            } else {
                super.onTabUnselected(tab);
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            onQuickFilterSelected(tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting re-sends the same filter, so tapping the current tab refreshes the
            // results again.
            super.onTabReselected(tab);
            onQuickFilterSelected(tab);
        }

        private void onQuickFilterSelected(TabLayout.Tab tab) {
            // Choosing a variant also resets the limit to all limits, while choosing a limit
            // leaves the variant untouched. The tag is unboxed to int, so it must be the Integer
            // set by createFilterTab.
            LocalUpdateFilterRequest localUpdateFilterRequest = LocalUpdateFilterRequest.create();
            // The tab tag holds the filter type: 4 for game variants, 0 for limits
            if ((int) tab.getTag() == 4) {
                localUpdateFilterRequest.setVariant(tab.getId());
                localUpdateFilterRequest.setLimit(Filters.ALL_LIMITS);
            } else if ((int) tab.getTag() == 0) {
                localUpdateFilterRequest.setLimit(tab.getId());
            }
            // The request targets the table type of the page currently shown.
            localUpdateFilterRequest.setTableType(TableType.getByValue(stockFragment.getPageId()));
            stockFragment.sendLocalMessage(localUpdateFilterRequest);
        }
    }
}
