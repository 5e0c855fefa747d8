/*
 * Three fixed speed levels; Filters compares a stored speed against their ids 1 to 3 to name it.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

/**
 * Speed of a table: how long a player has to act. The id is the value the lobby's speed filter
 * stores (-99 there means every speed).
 */
public enum GameSpeed {
    NORMAL(1),
    FAST(2),
    HYPER(3);

    private final int id;

    GameSpeed(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
