/*
 * One row of the expandable filter drawer, kept as public fields that the adapter reads and writes
 * directly. The header constructor makes a visible row with a name resource. The option
 * constructors make hidden rows with no name, and the expandable adapter flips their flag through
 * setVisible. Only filterValue and visible can change after construction.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;

/**
 * A row of the filter drawer. A header (parentItemId -1) names a filter and shows its current
 * value; its options follow it, carry the header's id as parentItemId and are hidden until the
 * header is expanded. A sub-header is an option row without left padding; a disabled one only
 * groups the options below it.
 */
public class FilterItem implements ExpandableRecyclerAdapter.ExpandableItem {
    public final int itemId;
    public final int parentItemId;
    public int filterValue;
    @StringRes
    public final int filterNameId;
    public boolean visible;
    public final boolean isSubHeader;
    public final boolean isSubHeaderEnabled;

    /**
     * A header: its name, its id (the filter type 0 to 4), the current value and parent id -1.
     */
    public FilterItem(@StringRes int filterNameId, int itemId, int filterValue, int parentId) {
        this.itemId = itemId;
        this.parentItemId = parentId;
        this.filterValue = filterValue;
        this.filterNameId = filterNameId;
        // Headers start visible, so a fully collapsed drawer still lists every filter.
        this.visible = true;
        this.isSubHeader = false;
        this.isSubHeaderEnabled = true;
    }

    /**
     * A plain option of the header with id parentId.
     */
    public FilterItem(int position, int filterValue, int parentId) {
        // A plain option is neither a sub-header nor disabled.
        this(position, filterValue, parentId, false, true);
    }

    public FilterItem(int position, int filterValue, int parentId, boolean isSubHeader, boolean isSubHeaderEnabled) {
        this.itemId = position;
        this.parentItemId = parentId;
        this.filterValue = filterValue;
        // 0 is never a valid Android resource id, so code reading filterNameId must not resolve it
        // for an option.
        this.filterNameId = 0;
        // Options start hidden, and setVisible is the only way to show them.
        this.visible = false;
        this.isSubHeader = isSubHeader;
        this.isSubHeaderEnabled = isSubHeaderEnabled;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getParentItemId() {
        return parentItemId;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
