/*
 * Hands a typed password to the service together with the table type and id it belongs to, so a
 * later join of that same table can present it. All three values are fixed at creation.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The password typed for a private table or tournament, kept by the service for the join that
 * follows.
 */
public class LocalSetTablePassword extends LocalMessageRequest {

    private final TableType tableType;
    /**
     * Together with the table type, this id names the table the password belongs to.
     */
    private final int tableId;
    /**
     * Kept as a plain String for as long as the request lives; nothing here checks it for null or
     * empty.
     */
    private final String password;

    private LocalSetTablePassword(TableType tableType, int tableId, String password) {
        super(LocalRequestType.LOCAL_SET_TABLE_PASSWORD);
        this.tableType = tableType;
        this.tableId = tableId;
        this.password = password;
    }

    public static LocalSetTablePassword create(TableType tableType, int tableId, String password) {
        return new LocalSetTablePassword(tableType, tableId, password);
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public String getPassword() {
        return password;
    }
}
