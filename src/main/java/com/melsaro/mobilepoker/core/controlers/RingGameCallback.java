/*
 * Listener that RingGameController calls with the lobby's ring tables, a list representation
 * state, the settings' banners, the default currency and whether points are shown for it.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the ring tables of the lobby.
 */
public interface RingGameCallback extends Callback {

    void updateRingTables(ArrayList<RingSummariesData> ringSummariesData, int listRepresentationState, List<BannerData> bannerDatas, CurrencyData currencyData, boolean shouldShowPoints);
}
