/*
 * Drives the tile lobby's filter bar and its collapsible filter panel, turning tab taps into
 * LocalUpdateFilterRequest messages sent through uiMessageSender. initViews must run first: it
 * looks up the views and, after the first usable layout pass, records the panel's height and
 * collapses it to zero. init fills the tab bars with items, and updateFilters redraws from a
 * Filters snapshot by showing the tab bars for the table type, preselecting current values,
 * rebinding listeners and restyling the bar. Opening and closing animate the panel height and fade
 * the bar together, with click handlers detached until each animation ends.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.FilterTabBar;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

public class TileLobbyFiltersViewController extends StockUIController {

    /**
     * Length in milliseconds of both the panel height animation and the bar fade, so the two run
     * side by side.
     */
    private static final long SHOW_HIDE_ANIMATION_DURATION = 500L;

    private ViewGroup expandedFiltersViewGroup;
    private ImageView closeFilterIcon;

    /**
     * Full panel height in pixels, taken at the first usable layout and again each time the panel
     * closes; opening animates from 0 up to this value.
     */
    private int expandedViewHeight;

    private ViewGroup filterContainer;
    private PokerTextView filterText;
    private AppCompatImageView filterIcon;

    private FilterTabBar filterTabBarStake;
    private FilterTabBar filterTabBarEmptyFullTables;
    private FilterTabBar filterTabBarSort;
    private FilterTabBar filterTabBarTournamentBuyIn;
    private FilterTabBar filterTabBarTournamentStatus;
    private FilterTabBar filterTabBarTournamentGeneral;

    private ViewGroup resetFilterContainer;
    private ImageView clearFilterIcon;

    private ViewGroup myTournamentsFilterContainer;
    private AppCompatImageView myTournamentsFilterIcon;
    private PokerTextView myTournamentsFilterText;

    /**
     * Last computed visibility of the my-tournaments button; updateNumberOfMyTournaments compares
     * against it to detect the button being hidden, and the bar fade-in reuses it.
     */
    private boolean shouldShowMyTournaments = false;
    /**
     * Cached by updateFilters so the bar fade-in knows whether to show the clear icon.
     */
    private boolean isAnyFilterActive = false;

    public TileLobbyFiltersViewController(StockActivity activity) {
        super(activity);
    }

    public TileLobbyFiltersViewController(StockActivity activity, StockFragment fragment, View rootView) {
        super(activity, fragment, rootView);
    }

    /**
     * Must run before any other method here, because all of them dereference the views found
     * below.
     */
    public void initViews() {
        expandedFiltersViewGroup = rootView.findViewById(R.id.fragment_poker_filter_expanded);

        filterContainer = rootView.findViewById(R.id.fragment_poker_filter_menu_item);
        filterText = rootView.findViewById(R.id.fragment_poker_filter_text);
        filterIcon = rootView.findViewById(R.id.fragment_poker_filter_icon);

        myTournamentsFilterContainer = rootView.findViewById(R.id.fragment_poker_filter_menu_my_tournaments_item);
        myTournamentsFilterText = rootView.findViewById(R.id.fragment_poker_filter_my_tournaments_text);
        myTournamentsFilterIcon = rootView.findViewById(R.id.fragment_poker_filter_my_tournaments_icon);

        clearFilterIcon = rootView.findViewById(R.id.fragment_poker_filter_clear_icon);
        closeFilterIcon = rootView.findViewById(R.id.fragment_poker_filter_expanded_close);

        filterTabBarStake = rootView.findViewById(R.id.fragment_poker_filters_table_stakes);
        filterTabBarEmptyFullTables = rootView.findViewById(R.id.fragment_poker_filters_empty_full_tables);
        filterTabBarSort = rootView.findViewById(R.id.fragment_poker_filters_sort_tables);
        filterTabBarTournamentBuyIn = rootView.findViewById(R.id.fragment_poker_filters_tournament_buy_in);
        filterTabBarTournamentStatus = rootView.findViewById(R.id.fragment_poker_filters_tournament_status);
        filterTabBarTournamentGeneral = rootView.findViewById(R.id.fragment_poker_filters_tournament_general);

        resetFilterContainer = rootView.findViewById(R.id.fragment_poker_filter_reset);

        setupExpandedFiltersView();
    }

    /**
     * Waits for a layout pass in which the empty/full tab bar has a nonzero height, then stores
     * the panel's measured height and collapses the panel to 0 so it starts closed. Passes where
     * the bar still measures 0 are skipped, and the listener removes itself once it succeeds.
     */
    private void setupExpandedFiltersView() {
        filterTabBarEmptyFullTables.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (filterTabBarEmptyFullTables.getMeasuredHeight() > 0) {
                    filterTabBarEmptyFullTables.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                    // Read before the panel is set to height 0 below; reading it afterwards would
                    // store 0 and opening would animate from 0 to 0.
                    expandedViewHeight = expandedFiltersViewGroup.getMeasuredHeight();
                    expandedFiltersViewGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        0
                    ));
                }
            }
        });
    }

    /**
     * Loads each tab bar's items from Filters; the general tournament bar is switched to separated
     * items before its items are set.
     */
    public void init(Filters filters) {
        filterTabBarSort.setItems(filters.getSortFilters(context));
        filterTabBarStake.setItems(filters.getStakeFilters(context));
        filterTabBarEmptyFullTables.setItems(filters.getHideEmptyFullTablesFilters(context));

        filterTabBarTournamentBuyIn.setItems(filters.getTournamentBuyInFilters(context));
        filterTabBarTournamentStatus.setItems(filters.getTournamentStatusFilters(context));
        filterTabBarTournamentGeneral.separateItems(true);
        filterTabBarTournamentGeneral.setItems(filters.getTournamentGeneralFilters(context));
    }

    /**
     * Shows the button only in tournament, sit-and-go or spin-and-go lobbies and only when the
     * player has at least one tournament. Example: in TOURNAMENT going from 2 tournaments to 0
     * flips the flag from true to false, so a request turning off only-my-tournaments is sent and
     * the bar styling is reset; going from 0 to 0 sends nothing.
     */
    public void updateNumberOfMyTournaments(int numberOfPlayerTournaments, TableType tableType) {
        boolean isUserInTournamentsLobby = tableType == TableType.TOURNAMENT || tableType == TableType.SIT_N_GO ||
            tableType == TableType.SPIN_N_GO;
        boolean isPreviousStateShowingMyTournaments = shouldShowMyTournaments;
        shouldShowMyTournaments = isUserInTournamentsLobby && numberOfPlayerTournaments > 0;
        myTournamentsFilterContainer.setVisibility(shouldShowMyTournaments ? View.VISIBLE : View.GONE);
        // True only on a change from shown to hidden; a button that appears sends no request.
        if (isPreviousStateShowingMyTournaments != shouldShowMyTournaments && !shouldShowMyTournaments) { // if filter state
                                                                                                         // did change
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            filterRequest.setOnlyMyTournaments(false);
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
            resetFiltersUI();
        }
    }

    /**
     * Hides all six tab bars, then shows and rebinds only those for the table type: stake, sort
     * and empty/full for RING and PLAY_NOW; buy-in, status and general for the three tournament
     * types.
     */
    public void updateFilters(Filters filters, TableType tableType) {
        isAnyFilterActive = filters.isAnyTileLobbyFilterActive();
        filterTabBarStake.setVisibility(View.GONE);
        filterTabBarSort.setVisibility(View.GONE);
        filterTabBarEmptyFullTables.setVisibility(View.GONE);
        filterTabBarTournamentBuyIn.setVisibility(View.GONE);
        filterTabBarTournamentStatus.setVisibility(View.GONE);
        filterTabBarTournamentGeneral.setVisibility(View.GONE);
        switch (tableType) {
        case RING:
        case PLAY_NOW:
            updateStake(filters, tableType);
            updateSort(filters, tableType);
            updateEmptyFullTables(filters, tableType);
            break;
        case SIT_N_GO:
        case TOURNAMENT:
        case SPIN_N_GO:
            updateTournamentBuyIn(filters, tableType);
            updateTournamentStatus(filters, tableType);
            updateTournamentGeneral(filters, tableType);
            break;
        default:
            // Any other table type stops here with every tab bar hidden, before the restyling and
            // before the reset and my-tournaments listeners are rebound, so those keep what an
            // earlier call set.
            return;
        }

        // Checked first, so the only-my-tournaments styling applies only when
        // isAnyTileLobbyFilterActive is false. When active, the filter button turns white, the
        // clear icon and reset row show, and the open/close handlers are rebound.
        if (isAnyFilterActive) {
            filterContainer.setBackground(ResourcesCompat.getDrawable(resources,
                R.drawable.tile_lobby_filter_backgroud,
                theme
            ));
            filterText.setTextColor(resources.getColor(android.R.color.white));
            filterIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.tile_mode_filter_white, theme));
            clearFilterIcon.setVisibility(View.VISIBLE);
            resetFilterContainer.setVisibility(View.VISIBLE);
            filterContainer.setOnClickListener(view -> showExpandedFilters(true));
            closeFilterIcon.setOnClickListener(view -> showExpandedFilters(false));
        } else if (filters.isOnlyMyTournamentsFilterActive()) {
            // While only-my-tournaments is active the filter button has no click handler, so the
            // panel cannot open until resetFiltersUI or an active filter rebinds it.
            filterContainer.setOnClickListener(null);
            filterContainer.setBackground(null);
            filterText.setTextColor(resources.getColor(R.color.inactiveText));
            filterIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.tile_mode_filter, theme));
            myTournamentsFilterContainer.setBackground(ResourcesCompat.getDrawable(resources,
                R.drawable.tile_lobby_filter_backgroud,
                theme
            ));
            myTournamentsFilterText.setTextColor(resources.getColor(android.R.color.white));
            myTournamentsFilterIcon.setImageDrawable(ResourcesCompat.getDrawable(resources,
                R.drawable.tile_filter_tournament_white,
                theme
            ));
            clearFilterIcon.setVisibility(View.VISIBLE);
        } else {
            // Nothing is active: restore the default look and rebind the open/close handlers.
            resetFiltersUI();
        }

        // Rebound on each call that reaches here, so these handlers use the table type from the
        // latest call.
        resetFilterContainer.setOnClickListener(view -> resetFilters(tableType));
        clearFilterIcon.setOnClickListener(view -> resetFilters(tableType));

        // Starts from the full reset request, so tapping the button clears every other filter
        // while flipping only-my-tournaments against the Filters snapshot this listener captured.
        myTournamentsFilterContainer.setOnClickListener(view -> {
            LocalUpdateFilterRequest filterRequest = createResetFilterRequest(tableType);
            filterRequest.setOnlyMyTournaments(!filters.isOnlyMyTournamentsFilterActive());
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    /**
     * Restores the inactive look of both buttons, hides the clear icon and reset row, and rebinds
     * the open/close handlers. It sends no request, so filter values are left as they are.
     */
    private void resetFiltersUI() {
        filterContainer.setBackground(null);
        myTournamentsFilterContainer.setBackground(null);
        filterText.setTextColor(resources.getColor(R.color.inactiveText));
        filterIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.tile_mode_filter, theme));
        myTournamentsFilterText.setTextColor(resources.getColor(R.color.inactiveText));
        myTournamentsFilterIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.tile_filter_tournament, theme));
        clearFilterIcon.setVisibility(View.GONE);
        resetFilterContainer.setVisibility(View.GONE);
        filterContainer.setOnClickListener(view -> showExpandedFilters(true));
        closeFilterIcon.setOnClickListener(view -> showExpandedFilters(false));
    }

    /**
     * Opening grows the panel while fading the bar out; closing shrinks the panel while fading the
     * bar back in.
     */
    private void showExpandedFilters(boolean show) {
        hideSoftKeyboard();
        animateExpandedViewVisibility(show);
        animateFiltersViewVisibility(!show);
    }

    private void resetFilters(TableType tableType) {
        LocalUpdateFilterRequest filterRequest = createResetFilterRequest(tableType);
        uiMessageSender.sendLocalMessage(filterRequest);
    }

    /**
     * Puts each filter field this controller sets back to its default: all stakes, hide-empty and
     * hide-full off, sort 0, satellite and completed flags off, buy-in and status 0,
     * only-my-tournaments off and the table name filter cleared, tagged with the given table type.
     * It is public, and the my-tournaments toggle builds on it.
     */
    public LocalUpdateFilterRequest createResetFilterRequest(TableType tableType) {
        LocalUpdateFilterRequest filterRequest;
        filterRequest = LocalUpdateFilterRequest.create();
        filterRequest.setStake(Filters.ALL_STAKES, false);
        filterRequest.setHideEmpty(false);
        filterRequest.setHideFull(false);
        filterRequest.setSortType(0);
        filterRequest.setHideSatelliteTournaments(false);
        filterRequest.setShowCompletedTournaments(false);
        filterRequest.setTournamentBuyIn(0);
        filterRequest.setTournamentStatus(0);
        filterRequest.setOnlyMyTournaments(false);
        filterRequest.resetTableFilterName();
        filterRequest.setTableType(tableType);
        return filterRequest;
    }

    /**
     * The previous listener is removed before the current values are selected, so selectItems runs
     * with no listener attached; the new listener captures this call's table type.
     */
    private void updateEmptyFullTables(Filters filters, TableType tableType) {
        filterTabBarEmptyFullTables.setVisibility(View.VISIBLE);
        filterTabBarEmptyFullTables.removeOnItemChangedListener();
        filterTabBarEmptyFullTables.selectItems(filters.getHideEmptyFullTables());
        // Position 1 toggles hide-empty, position 2 toggles hide-full and any other position turns
        // both off; the request carries only the fields set here.
        filterTabBarEmptyFullTables.setOnItemChangedListener((position, isActive) -> {
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            if (position == 1) {
                filterRequest.setHideEmpty(isActive);
            } else if (position == 2) {
                filterRequest.setHideFull(isActive);
            } else {
                filterRequest.setHideFull(false);
                filterRequest.setHideEmpty(false);
            }
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    private void updateSort(Filters filters, TableType tableType) {
        filterTabBarSort.setVisibility(View.VISIBLE);
        filterTabBarSort.removeOnItemChangedListener();
        filterTabBarSort.selectItem(filters.getSelectedSort());
        // The tapped position is sent as the sort type as it is, so tapping position 2 requests
        // sort type 2.
        filterTabBarSort.setOnItemChangedListener((position, isActive) -> {
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            filterRequest.setSortType(position);
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    private void updateStake(Filters filters, TableType tableType) {
        filterTabBarStake.setVisibility(View.VISIBLE);
        filterTabBarStake.removeOnItemChangedListener();
        filterTabBarStake.selectItems(filters.getStakes());
        // Toggles the tapped position in a copy of the captured stake list. A position already
        // present is removed; a new one is added after ALL_STAKES is dropped. Example:
        // [ALL_STAKES] and a tap on 3 gives [3], a tap on 5 then gives [3, 5], and a tap on 3
        // gives [5].
        filterTabBarStake.setOnItemChangedListener((position, isActive) -> {
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            List<Integer> stakes = new ArrayList<>(filters.getStakes());
            if (stakes.contains(position)) {
                // The Integer cast makes this remove by value; with a plain int, List.remove would
                // take the position as an index.
                stakes.remove((Integer) position);
            } else {
                stakes.remove(Integer.valueOf(Filters.ALL_STAKES));
                stakes.add(position);
            }
            filterRequest.setStakes(stakes);
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    private void updateTournamentBuyIn(Filters filters, TableType tableType) {
        filterTabBarTournamentBuyIn.setVisibility(View.VISIBLE);
        filterTabBarTournamentBuyIn.removeOnItemChangedListener();
        filterTabBarTournamentBuyIn.selectItems(filters.getTournamentBuyIns());
        // Same toggle as the stake bar, with 0 dropped whenever a position is added: [0] and a tap
        // on 2 gives [2], and a tap on 4 then gives [2, 4].
        filterTabBarTournamentBuyIn.setOnItemChangedListener((position, isActive) -> {
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            List<Integer> tournamentBuyIn = new ArrayList<>(filters.getTournamentBuyIns());
            if (tournamentBuyIn.contains(position)) {
                tournamentBuyIn.remove((Integer) position);
            } else {
                tournamentBuyIn.remove(Integer.valueOf(0));
                tournamentBuyIn.add(position);
            }
            filterRequest.setTournamentBuyIns(tournamentBuyIn);
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    private void updateTournamentStatus(Filters filters, TableType tableType) {
        filterTabBarTournamentStatus.setVisibility(View.VISIBLE);
        filterTabBarTournamentStatus.removeOnItemChangedListener();
        filterTabBarTournamentStatus.selectItems(filters.getTournamentStatuses());
        // Same toggle as the buy-in bar: a present status is removed, and a new one is added after
        // 0 is dropped.
        filterTabBarTournamentStatus.setOnItemChangedListener((position, isActive) -> {
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            List<Integer> tournamentStatus = new ArrayList<>(filters.getTournamentStatuses());
            if (tournamentStatus.contains(position)) {
                tournamentStatus.remove((Integer) position);
            } else {
                tournamentStatus.remove(Integer.valueOf(0));
                tournamentStatus.add(position);
            }
            filterRequest.setTournamentStatuses(tournamentStatus);
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    private void updateTournamentGeneral(Filters filters, TableType tableType) {
        filterTabBarTournamentGeneral.setVisibility(View.VISIBLE);
        filterTabBarTournamentGeneral.removeOnItemChangedListener();
        filterTabBarTournamentGeneral.selectItems(filters.getGeneralTournamentFilters());
        // Position 0 toggles show-completed and position 1 toggles hide-satellite; turning either
        // on also sets the other off, so a request from here never turns both on. Turning one off
        // leaves the other unset, and other positions send only the table type.
        filterTabBarTournamentGeneral.setOnItemChangedListener((position, isActive) -> {
            LocalUpdateFilterRequest filterRequest = LocalUpdateFilterRequest.create();
            if (position == 0) {
                filterRequest.setShowCompletedTournaments(isActive);
                if (isActive) {
                    filterRequest.setHideSatelliteTournaments(false);
                }
            } else if (position == 1) {
                filterRequest.setHideSatelliteTournaments(isActive);
                if (isActive) {
                    filterRequest.setShowCompletedTournaments(false);
                }
            }
            filterRequest.setTableType(tableType);
            uiMessageSender.sendLocalMessage(filterRequest);
        });
    }

    /**
     * Animates the panel's layout height, from 0 to expandedViewHeight on open and from the
     * current measured height to 0 on close. Click handlers are cleared while it runs and rebound
     * when it ends, so taps during the animation do nothing.
     */
    private void animateExpandedViewVisibility(boolean isOpen) {
        filterContainer.setOnClickListener(null);
        closeFilterIcon.setOnClickListener(null);
        ValueAnimator valueAnimator;
        if (isOpen) {
            valueAnimator = ValueAnimator.ofInt(0, expandedViewHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(expandedFiltersViewGroup.getMeasuredHeight(), 0);
            // Saves the height before collapsing so that the next opening returns to it.
            expandedViewHeight = expandedFiltersViewGroup.getMeasuredHeight();
        }
        // Each frame writes the animated value into the panel's existing layout params and
        // reapplies them so the new height takes effect.
        valueAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = expandedFiltersViewGroup.getLayoutParams();
            layoutParams.height = value;
            expandedFiltersViewGroup.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                filterContainer.setOnClickListener(view -> showExpandedFilters(true));
                closeFilterIcon.setOnClickListener(view -> showExpandedFilters(false));
            }
        });
        valueAnimator.setDuration(SHOW_HIDE_ANIMATION_DURATION);
        valueAnimator.start();
    }

    /**
     * Fades the filter button, clear icon and my-tournaments button together, from 0 to 1 on open
     * and from 1 to 0 on close. On open they are made visible first, the clear icon only if
     * isAnyFilterActive and the my-tournaments button only if shouldShowMyTournaments.
     */
    private void animateFiltersViewVisibility(boolean isOpen) {
        filterContainer.setOnClickListener(null);
        closeFilterIcon.setOnClickListener(null);
        if (isOpen) {
            clearFilterIcon.setVisibility(isAnyFilterActive ? View.VISIBLE : View.GONE);
            filterContainer.setVisibility(View.VISIBLE);
            myTournamentsFilterContainer.setVisibility(shouldShowMyTournaments ? View.VISIBLE : View.GONE);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(isOpen ? 0f : 1f, isOpen ? 1f : 0f);
        valueAnimator.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            filterContainer.setAlpha(alpha);
            clearFilterIcon.setAlpha(alpha);
            myTournamentsFilterContainer.setAlpha(alpha);
            // They are set to GONE only on the frame where alpha is exactly 0, which the last
            // frame of a 1-to-0 fade reaches.
            if (!isOpen && alpha == 0) {
                filterContainer.setVisibility(View.GONE);
                clearFilterIcon.setVisibility(View.GONE);
                myTournamentsFilterContainer.setVisibility(View.GONE);
            }
        });
        // This also rebinds the handlers at its end; both animations share a duration, so the
        // handlers come back once they finish.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                filterContainer.setOnClickListener(view -> showExpandedFilters(true));
                closeFilterIcon.setOnClickListener(view -> showExpandedFilters(false));
            }
        });
        valueAnimator.setDuration(SHOW_HIDE_ANIMATION_DURATION);
        valueAnimator.start();
    }
}
