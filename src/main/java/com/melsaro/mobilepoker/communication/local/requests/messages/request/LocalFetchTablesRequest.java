/*
 * Names one lobby tab by its TableType. From that single value the service both returns the cached
 * tables and subscribes to the tab's live lobby, so one request serves both needs.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks for the cached tables of one lobby tab, and the live lobby subscription of that tab.
 */
public class LocalFetchTablesRequest extends LocalMessageRequest {

    /**
     * The only data the request carries; it selects both the cache and the subscription.
     */
    private final TableType tableType;

    private LocalFetchTablesRequest(TableType tableType) {
        super(LocalRequestType.LOCAL_FETCH_TABLES);
        this.tableType = tableType;
    }

    public static LocalFetchTablesRequest create(TableType tableType) {
        return new LocalFetchTablesRequest(tableType);
    }

    public TableType getTableType() {
        return tableType;
    }
}
