/*
 * Listener that TableFiltersController calls with the full map of table filters, keyed by currency
 * id.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;

import java.util.Map;

/**
 * Receives the table filters, keyed by currency id.
 */
public interface TableFiltersCallback extends Callback {

    void onTableFiltersChanged(Map<Integer, TableFiltersData> tableFiltersData);
}
