/*
 * Immutable value for one game option of the play-now picker: a variant number plus a hi-lo flag,
 * with the source table id kept by RecyclerData. Equality, hash and order look only at variant and
 * hi-lo, so tables of the same game are interchangeable under equals.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

/**
 * A game of the play-now choice: a variant, hi-lo or not. The id is the table it was read from;
 * two game types are equal when variant and hi-lo match, and sort by variant, hi-lo last.
 */
public class GameType extends RecyclerData implements Comparable<GameType> {
    private final int variant;
    private final boolean hiLo;

    public GameType(int id, int variant, boolean hiLo) {
        super(id);
        this.variant = variant;
        this.hiLo = hiLo;
    }

    public int getVariant() {
        return variant;
    }

    public boolean isHiLo() {
        return hiLo;
    }

    @Override
    public int compareTo(@NonNull GameType other) {
        if (variant != other.variant) {
            return Integer.compare(variant, other.variant);
        }
        // Boolean.compare puts false before true, so within one variant the plain game sorts ahead
        // of its hi-lo form.
        return Boolean.compare(hiLo, other.hiLo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameType)) {
            return false;
        }
        GameType other = (GameType) o;
        return variant == other.variant && hiLo == other.hiLo;
    }

    @Override
    public int hashCode() {
        return 31 * variant + (hiLo ? 1 : 0);
    }
}
