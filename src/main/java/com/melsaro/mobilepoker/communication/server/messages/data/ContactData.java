/*
 * Two strings from the server, exposed read-only. type names the messenger and value is what to
 * open in it; neither is checked here.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A messenger contact of the skin's support, shown by the lobby's messenger button: the
 * messenger's name and the address or number to open.
 */
public class ContactData {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
