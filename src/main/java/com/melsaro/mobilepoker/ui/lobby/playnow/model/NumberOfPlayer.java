/*
 * Immutable value for one table-size option of the play-now picker. The RecyclerData id keeps the
 * table it came from but takes no part in comparing.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

/**
 * A table size of the play-now choice: the most players a table seats. The id is the table it was
 * read from; equal and sorted by the number of players.
 */
public class NumberOfPlayer extends RecyclerData implements Comparable<NumberOfPlayer> {
    private final int numberOfPlayer;

    public NumberOfPlayer(int id, int numberOfPlayer) {
        super(id);
        this.numberOfPlayer = numberOfPlayer;
    }

    public int getNumberOfPlayer() {
        return numberOfPlayer;
    }

    @Override
    public int compareTo(@NonNull NumberOfPlayer other) {
        return Integer.compare(numberOfPlayer, other.numberOfPlayer);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NumberOfPlayer)) {
            return false;
        }
        return numberOfPlayer == ((NumberOfPlayer) o).numberOfPlayer;
    }

    @Override
    public int hashCode() {
        // The seat count itself is the hash, which agrees with equals because both read only that
        // field. For example, every six-seat entry hashes to 6.
        return numberOfPlayer;
    }
}
