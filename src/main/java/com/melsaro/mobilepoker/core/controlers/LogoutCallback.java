/*
 * Listener for a forced logout and for the inactivity timeout; neither carries data.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Told when the member is logged out, or was inactive too long.
 */
public interface LogoutCallback extends Callback {

    void onLogout();

    void onUserInactivityTimeout();
}
