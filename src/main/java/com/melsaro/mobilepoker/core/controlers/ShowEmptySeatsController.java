/*
 * Redraws the active table when showing empty seats is switched. Nothing is sent when no table is
 * active. Otherwise the cash balance for the table's currency id is looked up, and the settings,
 * the server HTTP value and the customized settings are read from pokerData inside the dispatched
 * lambda.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table after showing empty seats was switched.
 */
public class ShowEmptySeatsController extends DefaultController<ShowEmptySeatsCallback> {

    private final PokerData pokerData;

    public ShowEmptySeatsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleShowEmptySeats() {
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable == null) {
            return;
        }
        PlayerBalanceData balanceData = pokerData.getCashCurrencyBalance(activeTable.getCurrencyData().getId());
        dispatchData(callback -> callback.onShowEmptySeatsChanged(activeTable, balanceData, pokerData.getSettings(),
                pokerData.getServerConfigData().getServerHttp(), pokerData.getCustomizedSettingsData()));
    }
}
