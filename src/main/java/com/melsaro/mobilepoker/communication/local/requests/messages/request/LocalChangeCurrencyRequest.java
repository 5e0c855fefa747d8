/*
 * Pairs the picked currency id with the lobby tab open at that moment, so the service knows which
 * tab the change came from. Both values are fixed at creation through create().
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The currency picked in the lobby menu, with the tab open at that moment.
 */
public class LocalChangeCurrencyRequest extends LocalMessageRequest {

    /**
     * The id as the lobby menu gave it; nothing here checks it against known currencies.
     */
    private final int currencyId;
    private final TableType tableType;

    private LocalChangeCurrencyRequest(int currencyId, TableType tableType) {
        super(LocalRequestType.LOCAL_CHANGE_CURRENCY);
        this.currencyId = currencyId;
        this.tableType = tableType;
    }

    public static LocalChangeCurrencyRequest create(int currencyId, TableType tableType) {
        return new LocalChangeCurrencyRequest(currencyId, tableType);
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
