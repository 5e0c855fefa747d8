/*
 * Listener for whether the external alignment offer should appear, and for a URL to open.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Receives the external alignment offer and the address to open for it.
 */
public interface ExternalAlignmentCallback extends Callback {

    void onExternalAlignment(boolean shouldAppear);

    void openExternalAlignmentUrl(String url);
}
