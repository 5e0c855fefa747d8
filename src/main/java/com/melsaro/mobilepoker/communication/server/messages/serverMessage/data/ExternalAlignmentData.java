/*
 * Read-only: a flag for whether the offer shows, and the address as a string.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The external alignment offer, and the address to open for it.
 */
public class ExternalAlignmentData {

    private boolean shouldAppear;
    private String url;

    public boolean isShouldAppear() {
        return shouldAppear;
    }

    public String getUrl() {
        return url;
    }
}
