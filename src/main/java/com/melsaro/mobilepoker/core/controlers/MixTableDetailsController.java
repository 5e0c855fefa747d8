/*
 * Forwards mixed-game table details to listeners, only for a table known to PokerData that is also
 * the active table. The default currency from the shared PokerData is attached to them.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the details of the active mixed-game table with the default currency.
 */
public class MixTableDetailsController extends DefaultController<MixTableDetailsCallback> {

    private final PokerData pokerData;

    public MixTableDetailsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMixTableDetails(MixTableDetailsData data) {
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // The currency is read once before dispatch, so all listeners get the same one.
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // The full details message is passed; the TableData looked up above only gates the
        // dispatch.
        dispatchData(callback -> callback.onMixTableDetails(data, currencyData));
    }
}
