/*
 * Forwards table filters to the callbacks whenever the server sends them. The callbacks receive
 * pokerData's whole map of filters by currency id, read when the lambda runs, rather than the list
 * in the message.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.core.data.PokerData;

import java.util.ArrayList;

/**
 * Passes the table filters the server sent, keyed by currency id.
 */
public class TableFiltersController extends DefaultController<TableFiltersCallback> {

    private final PokerData pokerData;

    public TableFiltersController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableFilters(ArrayList<TableFiltersData> tableFiltersData) {
        dispatchData(callback -> callback.onTableFiltersChanged(pokerData.getAllTableFilters()));
    }
}
