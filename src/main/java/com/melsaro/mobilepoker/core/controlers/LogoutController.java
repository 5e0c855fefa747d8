/*
 * Maps a forced logout to onLogout and an inactivity timeout to onUserInactivityTimeout. The
 * timeout handler is public, so it can be called from outside.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Tells the screens that the server ended the session, or that the member was inactive too long.
 */
public class LogoutController extends DefaultController<LogoutCallback> {

    @Override
    protected void handleForcedLogout() {
        dispatchData(LogoutCallback::onLogout);
    }

    @Override
    public void handleUserInactivityTimeout() {
        dispatchData(LogoutCallback::onUserInactivityTimeout);
    }
}
