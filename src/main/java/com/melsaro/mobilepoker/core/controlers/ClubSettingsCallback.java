/*
 * Callback through which the lobby learns of club settings and of leaving a club.
 */
package com.melsaro.mobilepoker.core.controlers;

import android.os.Bundle;

/**
 * Receives changes of the member's club settings.
 */
public interface ClubSettingsCallback extends Callback {

    /**
     * clubData is the club part of the settings, packed by ClubController; imageUrl is the server's
     * HTTP base, from which the lobby loads the club logo.
     */
    void onClubSettingsChanged(Bundle clubData, String imageUrl);

    /**
     * Called only when a referral result reports that the member left.
     */
    void onLeave(String imageUrl);
}
