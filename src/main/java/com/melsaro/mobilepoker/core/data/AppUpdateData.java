/*
 * PokerData returns the settings' instance of this class when they carry one, else its own, whose
 * fields keep the defaults false and null.
 */
package com.melsaro.mobilepoker.core.data;

/**
 * A newer app that the server offers: where to download it and whether the member must install
 * it. Without an offer nothing is to download and nothing is forced.
 */
public class AppUpdateData {

    private boolean force;
    private String url;

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
