/*
 * Listener that OpenBuyChipsDialogController calls with the active table and the member's balance
 * in that table's currency.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Told to open the buy-chips dialog of the active table.
 */
public interface OpenBuyChipsDialogCallback extends Callback {

    void openBuyChipsDialog(TableData tableData, PlayerBalanceData balanceData);
}
