/*
 * Builds and refreshes the flat item list behind the lobby filter drawer. getFilterItems turns one
 * Filters object, the lobby settings and the server GameFilters into header items, each followed
 * by its option items, and hands the list to the base class through updateList. The last arguments
 * given to updateTypeAndFilters are kept in fields, so resetData can rebuild the same list later
 * and read whatever values that Filters object holds by then. updateItem refreshes a single header
 * after an option click without rebuilding the list.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameVariant;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list for the filter drawer. Each header item (itemId 0 limit, 1 speed, 2 stake, 3 privacy,
 * 4 game type) is followed by its option items, whose third constructor argument repeats that
 * header id.
 */
public class FiltersRecyclerAdapter extends ExpandableRecyclerAdapter<FilterItem> {

    /**
     * Arguments of the latest updateTypeAndFilters call; resetData rebuilds from these, so it
     * shows the values the same Filters object holds at that moment.
     */
    private Filters filters;
    private boolean isPlayNowAndRingPage;
    private LobbyFilterSettings lobbyFilterSettings;
    private GameFilters gameFilters;

    public FiltersRecyclerAdapter(ItemHolderFactory holderFactory, RecyclerViewBinder<FilterItem> viewBinder) {
        super(holderFactory, viewBinder, false);
    }

    public void updateTypeAndFilters(Filters filters, boolean isPlayNowAndRingPage, LobbyFilterSettings lobbyFilterSettings, GameFilters gameFilters) {
        this.filters = filters;
        this.isPlayNowAndRingPage = isPlayNowAndRingPage;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.gameFilters = gameFilters;
        // With null filters the fields are still replaced but the list keeps its old items, and
        // resetData also does nothing until a non-null Filters arrives.
        if (filters != null) {
            updateList(() -> getFilterItems(filters, isPlayNowAndRingPage, lobbyFilterSettings, gameFilters));
        }
    }

    public void resetData() {
        if (filters != null) {
            updateList(() -> getFilterItems(filters, isPlayNowAndRingPage, lobbyFilterSettings, gameFilters));
        }
    }

    /**
     * itemId must be one of the header ids 0 to 4 built in getFilterItems; any other id throws.
     * Copies the current value from filters into the header and redraws only that row.
     */
    public void updateItem(int position, Filters filters, FilterItem filterItem) {
        switch (filterItem.itemId) {
            case 0:
                filterItem.filterValue = filters.getLimit();
                break;
            case 1:
                filterItem.filterValue = filters.getSpeed();
                break;
            case 2:
                filterItem.filterValue = filters.getStake();
                break;
            case 3:
                filterItem.filterValue = filters.isShowPrivate() ? 1 : 0;
                break;
            case 4:
                filterItem.filterValue = filters.getVariant();
                break;
            default:
                throw new IllegalArgumentException("Must implement new variant id!");
        }
        // Only the header row is rebound; its option rows keep their current bindings.
        notifyItemChanged(position);
    }

    private List<FilterItem> getFilterItems(Filters filters, boolean isPlayNow, LobbyFilterSettings lobbyFilterSettings, GameFilters gameFilters) {
        // The game type header comes first although its id is 4, so list position does not follow
        // header id, and the controller finds headers by id through getParentItem.
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // game types
        filterItems.add(new FilterItem(R.string.game_type, 4, filters.getVariant(), NO_PARENT));
        createVariantFilterOptions(filterItems, gameFilters);

        // limits [title]
        filterItems.add(new FilterItem(R.string.limit, 0, filters.getLimit(), NO_PARENT));
        createLimitFilterOptions(filterItems);
        // speeds [title]
        filterItems.add(new FilterItem(R.string.speed, 1, filters.getSpeed(), NO_PARENT));
        createSpeedFilterOptions(filterItems);
        // stakes
        filterItems.add(new FilterItem(R.string.stake, 2, filters.getStake(), NO_PARENT));
        createStakeFilterOptions(filterItems);
        // privacy [title]
        if(!isPlayNow && lobbyFilterSettings.isShowPrivacy() && !lobbyFilterSettings.isShowPrivateTablesInMainLobby()) {
            filterItems.add(new FilterItem(R.string.privacy, 3, filters.isShowPrivate() ? 1 : 0, NO_PARENT));
            createPrivacyFilterOptions(filterItems);
        }
        return filterItems;
    }

    /**
     * A null GameFilters, or a null list for a group, shows that group with all its options; an
     * empty list drops the group, sub-header item included; a non-empty list keeps the sub-header
     * and only the listed variants. count numbers the items in order and grows even when an option
     * is skipped, so the numbers can have gaps. Example: if getHoldemVariants holds only variant
     * 2, the all-variants item gets 0, that group's sub-header 1, and variant 2 gets 4, since 2
     * and 3 went to the skipped 1 and 28.
     */
    private void createVariantFilterOptions(ArrayList<FilterItem> filterItems, GameFilters gameFilters) {
        List<GameVariant> holdemVariants = gameFilters == null ? null : gameFilters.getHoldemVariants();
        List<GameVariant> omahaVariants = gameFilters == null ? null: gameFilters.getOmahaVariants();
        List<GameVariant> otherVariants = gameFilters == null ? null: gameFilters.getOtherGameFilter();
        int count = 0;
        // The all-variants item and the three group sub-header items, with values -1, -2 and -3,
        // use the five-argument constructor; the option items use the three-argument one.
        filterItems.add(new FilterItem(count++, Filters.ALL_VARIANTS, 4, true, true));
        if (holdemVariants == null || !holdemVariants.isEmpty()) {
            filterItems.add(new FilterItem(count++, -1, 4, true, false));
            addFilterIfSupported(filterItems, count++, 1, holdemVariants);
            addFilterIfSupported(filterItems, count++, 28, holdemVariants);
            addFilterIfSupported(filterItems, count++, 2, holdemVariants);
            addFilterIfSupported(filterItems, count++, 3, holdemVariants);
        }
        if (omahaVariants == null || !omahaVariants.isEmpty()) {
            filterItems.add(new FilterItem(count++, -2, 4, true, false));
            addFilterIfSupported(filterItems, count++, 10, omahaVariants);
            addFilterIfSupported(filterItems, count++, 11, omahaVariants);
            addFilterIfSupported(filterItems, count++, 9, omahaVariants);
            addFilterIfSupported(filterItems, count++, 12, omahaVariants);
            addFilterIfSupported(filterItems, count++, 13, omahaVariants);
            addFilterIfSupported(filterItems, count++, 30, omahaVariants);
            addFilterIfSupported(filterItems, count++, 14, omahaVariants);
            addFilterIfSupported(filterItems, count++, 24, omahaVariants);
            addFilterIfSupported(filterItems, count++, 16, omahaVariants);
            addFilterIfSupported(filterItems, count++, 22, omahaVariants);
            addFilterIfSupported(filterItems, count++, 23, omahaVariants);
            addFilterIfSupported(filterItems, count++, 27, omahaVariants);
            addFilterIfSupported(filterItems, count++, 15, omahaVariants);
        }
        if (otherVariants == null || !otherVariants.isEmpty()) {
            filterItems.add(new FilterItem(count++, -3, 4, true, false));
            addFilterIfSupported(filterItems, count++, 20, otherVariants);
            addFilterIfSupported(filterItems, count++, 21, otherVariants);
            addFilterIfSupported(filterItems, count++, 25, otherVariants);
            addFilterIfSupported(filterItems, count++, 18, otherVariants);
            addFilterIfSupported(filterItems, count++, 29, otherVariants);
            addFilterIfSupported(filterItems, count++, 31, otherVariants);
            addFilterIfSupported(filterItems, count++, 17, otherVariants);
            addFilterIfSupported(filterItems, count++, 26, otherVariants);
            addFilterIfSupported(filterItems, count++, 19, otherVariants);
            // Last option of the list, so count is not incremented here.
            addFilterIfSupported(filterItems, count, 100, otherVariants);
        }
    }

    /**
     * A null list lets every variant pass; otherwise the variant is added only if some GameVariant
     * in the list has the same getVariant value, and a repeated entry still adds it once.
     */
    private void addFilterIfSupported(ArrayList<FilterItem> filterItems, int count, int variant, List<GameVariant> variants) {
        boolean contains = variants == null;
        if(variants != null) {
            for (GameVariant gameVariant : variants) {
                if (gameVariant.getVariant() == variant) {
                    contains = true;
                    break;
                }
            }
        }
        if(contains) {
            filterItems.add(new FilterItem(count, variant, 4));
        }
    }

    /**
     * The first argument numbers options from 1 within the group, the second is the value stored
     * into Filters on click, and the third, 0, ties them to the limit header.
     */
    private void createLimitFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, Filters.ALL_LIMITS, 0));
        filterItems.add(new FilterItem(2, 1, 0));
        filterItems.add(new FilterItem(3, 2, 0));
        filterItems.add(new FilterItem(4, 4, 0));
    }

    /**
     * Five options numbered 1 to 5 under header 2; their values are what onOptionsItemClick passes
     * to setStake.
     */
    private void createStakeFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, Filters.ALL_STAKES, 2));
        filterItems.add(new FilterItem(2, 1, 2));
        filterItems.add(new FilterItem(3, 2, 2));
        filterItems.add(new FilterItem(4, 3, 2));
        filterItems.add(new FilterItem(5, 4, 2));
    }

    /**
     * Speed option values come from GameSpeed ids, so they stay matched to whatever GameSpeed
     * defines.
     */
    private void createSpeedFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, Filters.ALL_SPEEDS, 1));
        filterItems.add(new FilterItem(2, GameSpeed.FAST.getId(), 1));
        filterItems.add(new FilterItem(3, GameSpeed.NORMAL.getId(), 1));
        filterItems.add(new FilterItem(4, GameSpeed.HYPER.getId(), 1));
    }

    /**
     * Values 1 and 0 match the header, which stores isShowPrivate as 1 or 0, and
     * onOptionsItemClick, which turns filterValue == 1 into setShowPrivate(true).
     */
    private void createPrivacyFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, 1, 3));
        filterItems.add(new FilterItem(2, 0, 3));
    }
}
