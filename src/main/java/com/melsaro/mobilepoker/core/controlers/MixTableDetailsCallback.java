/*
 * Listener for a mixed-game table's details, given with the default currency read when the details
 * arrived.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;

/**
 * Receives the details of a mixed-game table.
 */
public interface MixTableDetailsCallback extends Callback {

    void onMixTableDetails(MixTableDetailsData mixTableDetails, CurrencyData currencyData);
}
