package com.melsaro.mobilepoker.stubserver;

import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's table setup: the tables it opens at start (the rings and two tournaments). No-limit Texas
 * hold'em (variant 1, limit 1, as the client's PokerUtil numbers them) is the one game it deals.
 */
final class Tables {

    static final int VARIANT_HOLDEM = 1;
    static final int LIMIT_NO_LIMIT = 1;
    static final String VARIANT_HOLDEM_NAME = "Texas Hold'em";
    /** The pause between two hands, for the players to see the result. */
    static final long NEXT_HAND_DELAY_MILLIS = 2000;
    /** How long a player has for a move before the table checks or folds for it. */
    static final long TURN_MILLIS = 30000;

    private Tables() {
    }

    /** The stake level of a big blind in cents, as the lobby's stake filter picks them: 1 micro to 4 high. */
    static int stakeLevel(long bigBlind) {
        return bigBlind <= 10 ? 1 : bigBlind <= 50 ? 2 : bigBlind <= 200 ? 3 : 4;
    }

    static List<Table> create() {
        int ring = TableType.RING.getValue();
        List<Table> tables = new ArrayList<>();
        tables.add(new Table(101, "Oak", ring, VARIANT_HOLDEM, Lobby.CURRENCY_USD, 5, 10, 6, null));
        tables.add(new Table(102, "Maple", ring, VARIANT_HOLDEM, Lobby.CURRENCY_USD, 25, 50, 9, null));
        tables.add(new Table(103, "Birch", ring, VARIANT_HOLDEM, Lobby.CURRENCY_USD, 100, 200, 6, "birch"));
        tables.add(new Table(104, "Pine", ring, VARIANT_HOLDEM, Lobby.CURRENCY_USD, 10, 20, 2, null));
        tables.add(new Table(201, "Sunday Cup", TableType.TOURNAMENT.getValue(), VARIANT_HOLDEM, Lobby.CURRENCY_USD, 50, 100, 9, null));
        tables.add(new Table(202, "Freeroll", TableType.TOURNAMENT.getValue(), VARIANT_HOLDEM, Lobby.CURRENCY_USD, 5, 10, 9, null));
        return tables;
    }
}
