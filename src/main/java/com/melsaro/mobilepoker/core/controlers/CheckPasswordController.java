/*
 * Forwards each table-password check result from the server, unchanged, to every registered
 * CheckPasswordCallback through the base class's dispatch.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CheckTablePasswordData;

/**
 * Passes the server's answer on a table password.
 */
public class CheckPasswordController extends DefaultController<CheckPasswordCallback> {

    @Override
    protected void handleCheckTablePassword(CheckTablePasswordData data) {
        dispatchData(callback -> callback.onPasswordChecked(data.isValid(), data.getTableId(), data.getTournamentId()));
    }
}
