/*
 * Holds the filter state of one lobby table type and turns filter values into text. Two groups of
 * state sit side by side: single values for the drawer (limit, speed, variant, privacy, searched
 * name) and multi-pick lists for the tile lobby bars (stakes, buy-ins, statuses). getStake lets
 * the drawer read the shared stake list as one value. isAnyFilterActive and
 * isAnyTileLobbyFilterActive each sum up one group. The get...Filters methods build tab lists
 * whose ids are the values the setters take. The lists handed out are the live internal ones.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.content.Context;

import com.melsaro.mobilepoker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lobby filters of one table type, as the member set them. The drawer picks one value per
 * filter type (0 limit, 1 speed, 2 stake, 3 privacy, 4 game variant); the tile lobby's bars pick
 * stakes, a sort, hidden empty or full tables and the tournament filters. "All" values: limit
 * -98, speed -99, stake -91, variant -92 (-100 any Omaha variant), tournament buy-in and status 0.
 */
public class Filters {
    public static final int ALL_LIMITS = -98;
    public static final int ALL_SPEEDS = -99;
    public static final int ALL_STAKES = -91;
    public static final int ALL_VARIANTS = -92;
    /**
     * A tournament list holding 0 means no buy-in or status restriction.
     */
    private static final int ALL_TOURNAMENT_VALUES = 0;

    private final int tableType;
    private int limit = ALL_LIMITS;
    private int speed = ALL_SPEEDS;
    /**
     * A mutable copy of a one-element list, so setStake can add and remove; Arrays.asList alone
     * would be fixed-size. It starts as [-91], which getStake reads as all stakes.
     */
    private final List<Integer> stakes = new ArrayList<>(Arrays.asList(ALL_STAKES));
    private boolean showPrivate = true;
    private int variant = ALL_VARIANTS;
    /**
     * Must stay non-null, because isAnyFilterActive calls isEmpty on it; callers of
     * setTableFilterName must pass a string.
     */
    private String tableFilterName = "";
    private boolean onlyMyTournaments;
    private boolean hideEmpty;
    private boolean hideFull;
    /**
     * 0 is the default sort, and any other value counts as an active tile lobby filter. The values
     * match the ids from getSortFilters.
     */
    private int sortType;
    private boolean hideSatelliteTournaments;
    private boolean showCompletedTournaments;
    /**
     * Same mutable-copy pattern as stakes. Both tournament lists start at [0], meaning every
     * buy-in and every status.
     */
    private final List<Integer> tournamentBuyIns = new ArrayList<>(Arrays.asList(ALL_TOURNAMENT_VALUES));
    private final List<Integer> tournamentStatuses = new ArrayList<>(Arrays.asList(ALL_TOURNAMENT_VALUES));

    /**
     * Filters with every default, for the table type of that TableType value.
     */
    public Filters(int tableType) {
        this.tableType = tableType;
    }

    /**
     * The text of a filter value of a filter type (0 to 4, as above). For the game variant type
     * the values -1, -2 and -3 name the Hold'em, Omaha and other groups of the drawer.
     */
    public static int getResIdForFilterValue(int value, int type) {
        switch (type) {
            case 0:
                // Only -98, 1, 2 and 4 have limit names; any other value, such as 3, shows as
                // other.
                switch (value) {
                    case ALL_LIMITS:
                        return R.string.filter_all_limits;
                    case 1:
                        return R.string.limit_no_limit;
                    case 2:
                        return R.string.limit_pot_limit;
                    case 4:
                        return R.string.limit_fixed_limit;
                    default:
                        return R.string.filter_value_other;
                }
            case 1:
                // Compared against GameSpeed ids. Anything that is not 1, 2 or 3, including -99,
                // reads as all speeds.
                if (value == GameSpeed.NORMAL.getId()) {
                    return R.string.filter_speed_normal;
                } else if (value == GameSpeed.FAST.getId()) {
                    return R.string.filter_speed_fast;
                } else if (value == GameSpeed.HYPER.getId()) {
                    return R.string.filter_speed_hyper;
                }
                return R.string.filter_all_speeds;
            case 2:
                // Stakes 1 to 4 run from micro to high; -91 and any other value read as all
                // stakes.
                switch (value) {
                    case 1:
                        return R.string.filter_stake_micro;
                    case 2:
                        return R.string.filter_stake_low;
                    case 3:
                        return R.string.filter_stake_medium;
                    case 4:
                        return R.string.filter_stake_high;
                    default:
                        return R.string.filter_all_stakes;
                }
            case 3:
                // Only 1 means show private; 0 or any other value reads as hide.
                return value == 1 ? R.string.filter_show_private : R.string.filter_hide_private;
            case 4:
                return getResIdForVariant(value);
            // An unknown filter type still yields a valid string instead of throwing.
            default:
                return R.string.filter_value_other;
        }
    }

    /**
     * Variant names as util.PokerUtil gives them, with Hi-Lo for its hi-lo variants.
     */
    private static int getResIdForVariant(int variant) {
        // Real variants use positive ids and the all, any-Omaha and group values are negative, so
        // one switch can hold them all without clashes.
        switch (variant) {
            case ALL_VARIANTS:
                return R.string.filter_all_games;
            case -100:
                return R.string.filter_any_omaha;
            case -1:
                return R.string.filter_group_holdem;
            case -2:
                return R.string.filter_group_omaha;
            case -3:
                return R.string.filter_group_other;
            case 1:
                return R.string.variant_holdem;
            case 28:
                return R.string.variant_short_deck_holdem;
            case 2:
                return R.string.variant_pineapple;
            case 3:
                return R.string.variant_crazy_pineapple;
            case 10:
                return R.string.variant_omaha;
            case 11:
                return R.string.variant_omaha_hi_lo;
            case 9:
                return R.string.variant_five_card_omaha;
            case 12:
                return R.string.variant_five_card_omaha_hi_lo;
            case 13:
                return R.string.variant_six_card_omaha;
            case 30:
                return R.string.variant_seven_card_omaha;
            case 14:
                return R.string.variant_courchevel;
            case 24:
                return R.string.variant_courchevel_hi_lo;
            case 16:
                return R.string.variant_big_o;
            case 22:
                return R.string.variant_five_card_big_o;
            case 23:
                return R.string.variant_big_o_hi_lo;
            case 27:
                return R.string.variant_omaha_cap;
            case 15:
                return R.string.variant_five_card_omaha_cap;
            case 20:
                return R.string.variant_seven_card_stud;
            case 21:
                return R.string.variant_seven_card_stud_hi_lo;
            case 25:
                return R.string.variant_razz;
            case 18:
                return R.string.variant_five_card_draw;
            case 29:
                return R.string.variant_badugi;
            case 31:
                return R.string.variant_triple_draw;
            case 17:
                return R.string.variant_single_draw;
            case 26:
                return R.string.variant_irish;
            case 19:
                return R.string.variant_manila;
            case 100:
                return R.string.variant_mixed_games;
            default:
                // An unknown variant id shows as other instead of failing, so a new variant gets
                // its own name only once it has a case here.
                return R.string.filter_value_other;
        }
    }

    public int getTableType() {
        return tableType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * The one picked stake, or -91 (all) when none or several are picked.
     */
    public int getStake() {
        // Examples: [3] gives 3. [2, 4] gives -91, because one drawer value cannot show several
        // picks. [] also gives -91.
        return stakes.size() == 1 ? stakes.get(0) : ALL_STAKES;
    }

    /**
     * With add, the stake joins the picked ones (and -91 leaves them); otherwise it is the only one.
     */
    public void setStake(int stake, boolean add) {
        if (add) {
            // Integer.valueOf makes remove match by value; remove(int) would treat -91 as an index
            // and throw. Trace from [-91]: setStake(2, true) gives [2], setStake(4, true) gives
            // [2, 4], and adding 4 again leaves it unchanged.
            stakes.remove(Integer.valueOf(ALL_STAKES));
            if (!stakes.contains(stake)) {
                stakes.add(stake);
            }
        } else {
            // Without add the list is replaced, so setStake(-91, false) restores the all-stakes
            // state [-91].
            stakes.clear();
            stakes.add(stake);
        }
    }

    public List<Integer> getStakes() {
        // Returns the live list, so a caller that changes it changes these filters.
        return stakes;
    }

    public void setStakes(List<Integer> stakes) {
        // Copies into the existing list so references from getStakes stay valid. The argument must
        // not be that same live list: clear would empty it first and leave nothing to add.
        this.stakes.clear();
        this.stakes.addAll(stakes);
    }

    public boolean isShowPrivate() {
        return showPrivate;
    }

    public void setShowPrivate(boolean showPrivate) {
        this.showPrivate = showPrivate;
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public String getSearchedTableName() {
        return tableFilterName;
    }

    public void setTableFilterName(String tableFilterName) {
        this.tableFilterName = tableFilterName;
    }

    public boolean isOnlyMyTournamentsFilterActive() {
        return onlyMyTournaments;
    }

    public void setOnlyMyTournaments(boolean onlyMyTournaments) {
        this.onlyMyTournaments = onlyMyTournaments;
    }

    public boolean isHideEmpty() {
        return hideEmpty;
    }

    public void setHideEmpty(boolean hideEmpty) {
        this.hideEmpty = hideEmpty;
    }

    public boolean isHideFull() {
        return hideFull;
    }

    public void setHideFull(boolean hideFull) {
        this.hideFull = hideFull;
    }

    /**
     * The picked items of the empty/full bar: 1 hide empty, 2 hide full, or 0 when neither.
     */
    public List<Integer> getHideEmptyFullTables() {
        // Example: both flags set gives [1, 2]; neither gives [0], which is the all-tables tab of
        // getHideEmptyFullTablesFilters.
        List<Integer> items = new ArrayList<>();
        if (hideEmpty) {
            items.add(1);
        }
        if (hideFull) {
            items.add(2);
        }
        if (items.isEmpty()) {
            items.add(0);
        }
        return items;
    }

    public int getSelectedSort() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setHideSatelliteTournaments(boolean hideSatelliteTournaments) {
        this.hideSatelliteTournaments = hideSatelliteTournaments;
    }

    public void setShowCompletedTournaments(boolean showCompletedTournaments) {
        this.showCompletedTournaments = showCompletedTournaments;
    }

    /**
     * The picked items of the general tournament bar: 0 show completed, 1 hide satellites.
     */
    public List<Integer> getGeneralTournamentFilters() {
        // Unlike getHideEmptyFullTables, this can return an empty list. Here 0 means show
        // completed, so no tab stands for "none".
        List<Integer> items = new ArrayList<>();
        if (showCompletedTournaments) {
            items.add(0);
        }
        if (hideSatelliteTournaments) {
            items.add(1);
        }
        return items;
    }

    public void setTournamentBuyIn(int tournamentBuyIn) {
        // Replaces any multi-pick with one value; passing 0 restores the all state.
        tournamentBuyIns.clear();
        tournamentBuyIns.add(tournamentBuyIn);
    }

    public List<Integer> getTournamentBuyIns() {
        // The live list, as with getStakes.
        return tournamentBuyIns;
    }

    public void setTournamentBuyIns(List<Integer> tournamentBuyIns) {
        this.tournamentBuyIns.clear();
        this.tournamentBuyIns.addAll(tournamentBuyIns);
    }

    public void setTournamentStatus(int tournamentStatus) {
        tournamentStatuses.clear();
        tournamentStatuses.add(tournamentStatus);
    }

    public List<Integer> getTournamentStatuses() {
        // The live list, as with getStakes.
        return tournamentStatuses;
    }

    public void setTournamentStatuses(List<Integer> tournamentStatuses) {
        this.tournamentStatuses.clear();
        this.tournamentStatuses.addAll(tournamentStatuses);
    }

    /**
     * Whether a filter of the drawer or a searched name narrows the list.
     */
    public boolean isAnyFilterActive() {
        // Stakes are read through getStake, so a multi-pick such as [2, 4] yields -91 and does not
        // make the drawer look active. isAnyTileLobbyFilterActive does count it.
        return limit != ALL_LIMITS || speed != ALL_SPEEDS || getStake() != ALL_STAKES || variant != ALL_VARIANTS
                || !showPrivate || !tableFilterName.isEmpty();
    }

    /**
     * Whether a filter of the tile lobby's bars narrows or reorders the list.
     */
    public boolean isAnyTileLobbyFilterActive() {
        // Limit, speed, variant, privacy and the searched name are not checked here; only
        // isAnyFilterActive looks at them.
        return isPicked(stakes, ALL_STAKES) || hideEmpty || hideFull || sortType != 0 || hideSatelliteTournaments
                || showCompletedTournaments || isPicked(tournamentBuyIns, ALL_TOURNAMENT_VALUES)
                || isPicked(tournamentStatuses, ALL_TOURNAMENT_VALUES);
    }

    private static boolean isPicked(List<Integer> values, int allValue) {
        // Examples: [] and [-91] are not picked, [2, 4] is, and [-91, 2] is not, because the all
        // value wins wherever it sits.
        return !values.isEmpty() && !values.contains(allValue);
    }

    public List<FilterItem> getSortFilters(Context context) {
        // Built fresh from string resources on each call. The ids are the sortType values, 0 being
        // the default.
        return Arrays.asList(
                new FilterItem(0, context.getString(R.string.filter_sort_default)),
                new FilterItem(1, context.getString(R.string.filter_sort_stakes)),
                new FilterItem(2, context.getString(R.string.filter_sort_players)));
    }

    /**
     * Item ids are the stake values.
     */
    public List<FilterItem> getStakeFilters(Context context) {
        return Arrays.asList(
                new FilterItem(1, context.getString(R.string.filter_stake_micro)),
                new FilterItem(2, context.getString(R.string.filter_stake_low)),
                new FilterItem(3, context.getString(R.string.filter_stake_medium)),
                new FilterItem(4, context.getString(R.string.filter_stake_high)));
    }

    public List<FilterItem> getHideEmptyFullTablesFilters(Context context) {
        // The ids line up with getHideEmptyFullTables: 0 all tables, 1 hide empty, 2 hide full.
        return Arrays.asList(
                new FilterItem(0, context.getString(R.string.filter_all_tables)),
                new FilterItem(1, context.getString(R.string.filter_hide_empty)),
                new FilterItem(2, context.getString(R.string.filter_hide_full)));
    }

    /**
     * Item ids are the buy-in ranges; 0 (all) has no item.
     */
    public List<FilterItem> getTournamentBuyInFilters(Context context) {
        return Arrays.asList(
                new FilterItem(1, context.getString(R.string.filter_buy_in_free)),
                new FilterItem(2, context.getString(R.string.filter_buy_in_low)),
                new FilterItem(3, context.getString(R.string.filter_buy_in_medium)),
                new FilterItem(4, context.getString(R.string.filter_buy_in_high)));
    }

    /**
     * Item ids are the tournament states; 0 (all) has no item.
     */
    public List<FilterItem> getTournamentStatusFilters(Context context) {
        return Arrays.asList(
                new FilterItem(1, context.getString(R.string.filter_status_registering)),
                new FilterItem(2, context.getString(R.string.filter_status_late_registration)),
                new FilterItem(3, context.getString(R.string.filter_status_running)));
    }

    public List<FilterItem> getTournamentGeneralFilters(Context context) {
        // The ids line up with getGeneralTournamentFilters: 0 show completed, 1 hide satellites.
        return Arrays.asList(
                new FilterItem(0, context.getString(R.string.filter_show_completed)),
                new FilterItem(1, context.getString(R.string.filter_hide_satellites)));
    }

    /**
     * A tab of a filter bar: its id (the value it picks) and its text.
     */
    public static class FilterItem {
        /**
         * The package also has a top-level FilterItem class, so code outside this class must write
         * Filters.FilterItem to reach this one.
         */
        public final int id;
        public final String text;

        public FilterItem(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
