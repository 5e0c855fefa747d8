/*
 * Variant of SearchTableViewController built with a null activity whose initView,
 * updateSearchListeners and resetSearchField do nothing, so no views are looked up or listeners
 * set.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.ui.table.data.TableType;

public class NullSearchTableViewController extends SearchTableViewController {

    public NullSearchTableViewController() {
        super(null);
    }

    @Override
    public void initView(boolean isPlayNowAndRingPage) {
        // do nothing
    }

    @Override
    public void updateSearchListeners(TableType type, String searchedTableName) {
        // do nothing
    }

    @Override
    public void resetSearchField() {
        // do nothing
    }
}
