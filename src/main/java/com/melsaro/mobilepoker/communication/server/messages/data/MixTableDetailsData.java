/*
 * Read-only mixed-table description kept as received. MixVariantTableData's rotateIndex indexes
 * the variants list to give the variant now in play.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.List;

/**
 * The details of a mixed-game table: the variants it rotates through (lobby filter values, in
 * order) and how many hands each lasts.
 */
public class MixTableDetailsData {
    private int tableId;
    private String name;
    private List<Integer> variants;
    /**
     * A hand count: 6 means each variant is dealt for six hands.
     */
    private int rotateEvery;

    public int getTableId() {
        return tableId;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getVariants() {
        return variants;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }
}
