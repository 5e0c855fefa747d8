/*
 * Holds the three resource ids for an empty list's placeholder row, with 0 meaning that part is
 * absent.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * What the single row of an empty list shows: string ids of the loading text and of the no-data
 * text (0 when there is none), and an image id (0 when there is none).
 */
public class EmptyRecyclerData {
    public final int imageId;
    public final int loadingItemsId;
    public final int noDataId;

    public EmptyRecyclerData(int imageId, int loadingItemsId, int noDataId) {
        this.imageId = imageId;
        this.loadingItemsId = loadingItemsId;
        this.noDataId = noDataId;
    }
}
