/*
 * Read-only dealer state for one table, identified by tableId. The two tip amounts are raw and
 * need the table currency's multiplier before display.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The table dealer's state: the picture of the dealer now shown, and what tipping to upgrade or
 * change the dealer costs (raw amounts of the table's currency).
 */
public class DealerTipStatusData {
    private int tableId;
    private String imageUrl;
    /**
     * Upgrading and changing the dealer are priced separately, so the two amounts can differ.
     */
    private long upgradeDealerTipAmount;
    private long changeDealerTipAmount;

    public int getTableId() {
        return tableId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getUpgradeDealerTipAmount() {
        return upgradeDealerTipAmount;
    }

    public long getChangeDealerTipAmount() {
        return changeDealerTipAmount;
    }
}
