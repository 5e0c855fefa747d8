/*
 * Names each drawer a screen can have and ties it to the view id of that drawer. DrawerManager
 * finds drawer views by these ids, and maps a view back to its DrawerActor by scanning the values.
 */
package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.R;

/**
 * The side drawers a screen can hold. Each is the child view of the layout's DrawerLayout
 * (R.id.drawer_layout) with the id given here.
 */
public enum DrawerActor {
    LOBBY_LANDSCAPE_SETTINGS(R.id.drawer_lobby_landscape_settings),
    LOBBY_PORTRAIT_SETTINGS(R.id.drawer_lobby_portrait_settings),
    FILTERS(R.id.drawer_filters),
    TABLE_LANDSCAPE_SETTINGS(R.id.drawer_table_landscape_settings),
    TABLE_PORTRAIT_SETTINGS(R.id.drawer_table_portrait_settings),
    TABLE_HISTORY(R.id.drawer_table_history),
    TABLE_CHAT(R.id.drawer_table_chat);

    /**
     * Resource id of the drawer's view. findActor returns the first constant with a matching id,
     * so two constants sharing an id would resolve to the earlier one.
     */
    private final int viewId;

    DrawerActor(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }
}
