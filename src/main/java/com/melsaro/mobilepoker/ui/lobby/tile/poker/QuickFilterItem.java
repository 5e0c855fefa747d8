/*
 * Immutable value read by the tile poker lobby's quick-filter row. Its name may be null.
 */
package com.melsaro.mobilepoker.ui.lobby.tile.poker;

/**
 * A quick-filter tab of the tile poker lobby: its position in its row, the filter value it picks,
 * the filter type (4 game variant, 0 limit) and an optional name; without one the tab shows the
 * value's text.
 */
public class QuickFilterItem {
    private final int position;
    private final int filterValue;
    private final int filterType;
    private final String name;

    public QuickFilterItem(int position, int filterValue, int filterType) {
        // Delegates with a null name, so a tab built this way falls back to the value's text.
        this(position, filterValue, filterType, null);
    }

    public QuickFilterItem(int position, int filterValue, int filterType, String name) {
        this.position = position;
        this.filterValue = filterValue;
        this.filterType = filterType;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public int getFilterValue() {
        return filterValue;
    }

    public int getFilterType() {
        return filterType;
    }

    /**
     * Null when the item was built with the three-argument constructor.
     */
    public String getName() {
        return name;
    }
}
