/*
 * Routes server errors and connection errors to listeners. Each call attaches the feature banner
 * list and email templates read from the settings in the shared PokerData.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Passes errors, from the server, the screens or the link, with the settings' banners.
 */
public class ErrorController extends DefaultController<ErrorCallback> {

    private final PokerData pokerData;

    public ErrorController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleError(ErrorData data) {
        // Settings are read inside the lambda, so each listener gets the values current at the
        // moment it is called.
        dispatchData(callback -> callback.onError(data, pokerData.getSettings().getFeatureBannerList(),
                pokerData.getSettings().getEmailTemplates()));
    }

    @Override
    public void handleConnectionError(ErrorType errorType) {
        // No ErrorData exists for a connection failure, so null is passed and listeners tell the
        // case apart by errorType.
        dispatchData(callback -> callback.error(errorType, null, pokerData.getSettings().getFeatureBannerList(),
                pokerData.getSettings().getEmailTemplates()));
    }
}
