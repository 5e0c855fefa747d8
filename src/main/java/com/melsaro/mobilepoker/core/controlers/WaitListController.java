/*
 * Passes the table id of each wait-list seating to the WaitListCallback listeners, with no table
 * check, so the table need not be open or active.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WaitingPlayerSeatedData;

/**
 * Tells the lobby that the member, waiting for a seat, got seated.
 */
public class WaitListController extends DefaultController<WaitListCallback> {

    @Override
    protected void handleWaitingPlayerSeated(WaitingPlayerSeatedData data) {
        dispatchData(callback -> callback.onWaitingPlayerSeated(data.getTableId()));
    }
}
