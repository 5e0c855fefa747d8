/*
 * Asks for the filters of one TableType. The request holds only that type, so filters kept per
 * type are looked up by it, and the private constructor leaves create() as the only way to build
 * one.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks for the lobby filters held for one table type.
 */
public class LocalGetFiltersRequest extends LocalMessageRequest {

    private final TableType tableType;

    private LocalGetFiltersRequest(TableType tableType) {
        super(LocalRequestType.LOCAL_GET_FILTERS);
        this.tableType = tableType;
    }

    public static LocalGetFiltersRequest create(TableType tableType) {
        return new LocalGetFiltersRequest(tableType);
    }

    public TableType getTableType() {
        return tableType;
    }
}
