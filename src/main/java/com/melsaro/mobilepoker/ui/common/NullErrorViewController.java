/*
 * An ErrorViewController built with a null activity whose onError does nothing, so no error leads
 * to a dialog, an activity start or a log line.
 */
package com.melsaro.mobilepoker.ui.common;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;

public class NullErrorViewController extends ErrorViewController {
    public NullErrorViewController() {
        super(null);
    }

    @Override
    public void onError(ErrorType errorType, ErrorData errorData, boolean shouldUiCall, FeatureBannerHandler featureBannerHandler) {
        // empty block
    }
}
