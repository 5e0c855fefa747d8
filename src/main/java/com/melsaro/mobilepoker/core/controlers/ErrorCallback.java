/*
 * Listener for errors. onError carries a server ErrorData, and error carries a connection
 * ErrorType. Both come with the settings' feature banners and email templates.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

import java.util.List;

/**
 * Receives errors, from the server or from the service.
 */
public interface ErrorCallback extends Callback {

    void onError(ErrorData data, List<FeatureBanner> bannerList, String emailTemplates);

    /**
     * The controller shown always passes null for data here, so errorType is the only detail.
     */
    void error(ErrorType errorType, ErrorData data, List<FeatureBanner> bannerList, String emailTemplates);
}
