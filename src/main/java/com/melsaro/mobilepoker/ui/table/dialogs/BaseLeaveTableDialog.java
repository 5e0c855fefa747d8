/*
 * Gives the leave-table dialogs one shared way to ask for leaving: a confirmed local leave
 * request, sent through the stock dialog's local message channel.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Base of the dialogs that end in leaving the table.
 */
public abstract class BaseLeaveTableDialog extends StockAlertDialogFragment {

    /**
     * Leaves the active table; the service tells the server (a hand replay has no seat there) and
     * closes the table screen.
     */
    protected void requestLeaveTable(int tableId, boolean isHandReplay) {
        // The request is sent already confirmed; LeaveTableDialog calls this method only from its
        // yes button.
        sendLocalMessage(LocalLeaveTableRequest.createConfirmed());
    }
}
