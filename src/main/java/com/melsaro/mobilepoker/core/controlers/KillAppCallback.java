/*
 * Listener told to close its screen when the app is ended.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Told to close every screen of the app.
 */
public interface KillAppCallback extends Callback {

    void onKillApplication();
}
