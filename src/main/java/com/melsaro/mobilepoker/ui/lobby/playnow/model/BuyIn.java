/*
 * Holds one stake option of the play-now picker as an immutable value: buy-in, currency, both
 * blinds and seated players, with the source table id kept by RecyclerData. Equality, hashing and
 * ordering use only buy-in, low blind and high blind. Two tables with the same stake therefore
 * count as one entry in a hash set and sort side by side, whatever their id, currency or player
 * count.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

/**
 * A stake of the play-now choice: the default buy-in of a table with its blinds, in a currency,
 * and the players seated there. The id is the table it was read from. Equal when buy-in and blinds
 * match; sorted by buy-in, then blinds.
 */
public class BuyIn extends RecyclerData implements Comparable<BuyIn> {
    private final long buyIn;
    private final CurrencyData currency;
    private final long blindLow;
    private final long blindHigh;
    private final int players;

    public BuyIn(int id, long buyIn, CurrencyData currency, long blindLow, long blindHigh, int players) {
        super(id);
        this.buyIn = buyIn;
        this.currency = currency;
        this.blindLow = blindLow;
        this.blindHigh = blindHigh;
        this.players = players;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public CurrencyData getCurrency() {
        return currency;
    }

    public long getBlindLow() {
        return blindLow;
    }

    public long getBlindHigh() {
        return blindHigh;
    }

    public int getPlayers() {
        return players;
    }

    /**
     * Compares by buy-in first, and the blinds only break ties. For example, buy-in 100 with
     * blinds 1/2 sorts before buy-in 100 with 2/4, and both sort before buy-in 200 with 1/2.
     */
    @Override
    public int compareTo(@NonNull BuyIn other) {
        if (buyIn != other.buyIn) {
            return Long.compare(buyIn, other.buyIn);
        }
        if (blindLow != other.blindLow) {
            return Long.compare(blindLow, other.blindLow);
        }
        return Long.compare(blindHigh, other.blindHigh);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuyIn)) {
            return false;
        }
        BuyIn other = (BuyIn) o;
        return buyIn == other.buyIn && blindLow == other.blindLow && blindHigh == other.blindHigh;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal stakes always get the
        // same hash.
        return Long.hashCode(buyIn) * 31 + Long.hashCode(blindLow) * 17 + Long.hashCode(blindHigh);
    }
}
