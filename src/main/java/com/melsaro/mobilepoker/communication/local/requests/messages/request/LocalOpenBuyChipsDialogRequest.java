/*
 * Holds the id of the table whose buy-chips dialog should open; built only through create() and
 * unchangeable afterwards. It pairs with LocalResetPlayerRebuyDataRequest, which reports that the
 * dialog has closed.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks to open the buy-chips dialog of the active table.
 */
public class LocalOpenBuyChipsDialogRequest extends LocalMessageRequest {

    private final int tableId;

    private LocalOpenBuyChipsDialogRequest(int tableId) {
        super(LocalRequestType.LOCAL_OPEN_BUY_CHIPS_DIALOG);
        this.tableId = tableId;
    }

    public static LocalOpenBuyChipsDialogRequest create(int tableId) {
        return new LocalOpenBuyChipsDialogRequest(tableId);
    }

    public int getTableId() {
        return tableId;
    }
}
