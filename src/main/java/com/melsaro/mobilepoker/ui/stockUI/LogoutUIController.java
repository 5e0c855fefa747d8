/*
 * Logs out through the inherited uiMessageSender. It sends a local logout request first, then
 * unsubscribe requests for the selected live lobby and the live lobby, and the server logout
 * request last, so both unsubscribes go out before LogoutRequest.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbyRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LogoutRequest;

public class LogoutUIController extends StockUIController {

    public LogoutUIController(StockActivity activity) {
        super(activity);
    }

    public void logout() {
        uiMessageSender.sendLocalMessage(LocalLogoutRequest.create());

        uiMessageSender.sendMessage(LiveLobbySelectedRequest.unsubscribe());
        uiMessageSender.sendMessage(LiveLobbyRequest.unsubscribe());
        uiMessageSender.sendMessage(LogoutRequest.create());
    }
}
