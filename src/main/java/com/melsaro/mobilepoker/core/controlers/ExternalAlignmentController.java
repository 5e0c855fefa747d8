/*
 * Forwards external alignment status and URL events straight to listeners. It keeps no state and
 * needs no PokerData, so neither handler filters or changes the data.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;

/**
 * Passes the external alignment offer and the address to open for it.
 */
public class ExternalAlignmentController extends DefaultController<ExternalAlignmentCallback> {

    @Override
    protected void handleExternalAlignmentStatus(ExternalAlignmentData data) {
        dispatchData(callback -> callback.onExternalAlignment(data.isShouldAppear()));
    }

    @Override
    protected void handleExternalAlignmentUrl(ExternalAlignmentData data) {
        // The URL is passed exactly as received.
        dispatchData(callback -> callback.openExternalAlignmentUrl(data.getUrl()));
    }
}
