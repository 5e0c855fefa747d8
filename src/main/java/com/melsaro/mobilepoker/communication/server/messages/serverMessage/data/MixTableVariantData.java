/*
 * Read-only: a table id and the MixVariantTableData that describes where its rotation stands.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;

/**
 * A mixed-game table whose variant changed, with where the table now stands in its rotation.
 */
public class MixTableVariantData {

    private int tableId;
    private MixVariantTableData mixVariantTableData;

    public int getTableId() {
        return tableId;
    }

    public MixVariantTableData getMixVariantTableData() {
        return mixVariantTableData;
    }
}
