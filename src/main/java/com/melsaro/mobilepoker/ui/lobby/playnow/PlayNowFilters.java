/*
 * Holds the three play-now picks as plain references that the setters replace outright. isSet
 * reports whether all three are present. The placeholders are ordinary objects, not null.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

/**
 * The member's play-now choice: game type, table size and buy-in. It starts with placeholders that
 * match no table, so the play-now screen replaces each with the first one the lobby offers. It is
 * set while all three are present; an update with an empty list leaves one of them null.
 */
public class PlayNowFilters {
    /**
     * The -1 ids only hold a place and nothing here checks them, so isSet is already true on a new
     * instance.
     */
    private GameType gameType = new GameType(-1, -1, false);
    private NumberOfPlayer numberOfPlayer = new NumberOfPlayer(-1, 0);
    private BuyIn buyIn = new BuyIn(-1, -1, null, 0, 0, 0);

    /**
     * True only while none of the three is null; giving any setter null makes it false.
     */
    public boolean isSet() {
        return gameType != null && numberOfPlayer != null && buyIn != null;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public NumberOfPlayer getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public void setNumberOfPlayer(NumberOfPlayer numberOfPlayer) {
        this.numberOfPlayer = numberOfPlayer;
    }

    public BuyIn getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(BuyIn buyIn) {
        this.buyIn = buyIn;
    }
}
