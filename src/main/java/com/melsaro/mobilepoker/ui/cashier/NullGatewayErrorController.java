/*
 * Overrides both error handlers with empty bodies and passes a null activity to the base
 * constructor. A holder of a GatewayErrorController can therefore call either method and get no
 * dialog, no toast and no banner lookup.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;

public class NullGatewayErrorController extends GatewayErrorController {

    public NullGatewayErrorController() {
        super(null);
    }

    @Override
    public void onDepositError(Context context, Resources resources, FragmentManager fragmentManager,
                               ErrorType errorType, CurrencyData currencyData, String dialogTag,
                               FeatureBannerHandler featureBannerHandler) {
        // NOP
    }

    @Override
    public void onWithdrawError(String errorText, ErrorType errorType, CurrencyData currencyData,
                                Context context, FragmentManager fragmentManager, String dialogTag,
                                FeatureBannerHandler featureBannerHandler) {
        // NOP
    }

}
