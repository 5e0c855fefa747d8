/*
 * Carries the id the adapter uses as a row's stable id, set once when the row is built.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * Base of the rows a list shows. The id is the row's position when it was built; the adapter uses
 * it as the row's stable id.
 */
public class RecyclerData {
    /**
     * Final, so a row's stable id never changes after it is built.
     */
    protected final int id;

    public RecyclerData(int id) {
        this.id = id;
    }

    /**
     * The row's id for the adapter's stable ids.
     */
    public int getStableId() {
        return id;
    }
}
