/*
 * Fixed tab order of the tile lobby. HomeFragment passes POKER's id to setActivePage to switch
 * tabs.
 */
package com.melsaro.mobilepoker.ui.lobby.tile;

/**
 * The tabs of the tile lobby. The id is the tab's page id.
 */
public enum TileLobbyTab {
    HOME(0),
    POKER(1),
    DEPOSIT(2),
    CASINO(3),
    ACCOUNT(4);

    private final int id;

    TileLobbyTab(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
