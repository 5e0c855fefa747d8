/*
 * Three read-only strings that tell the rest of the app the base of HTTP calls, the WebSocket
 * address to open and the skin name.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * Where the server is, read from its config address before anything else: the base of its HTTP
 * API, the address of its game WebSocket and the name of the skin it serves.
 */
public class ServerConfigData {
    private String serverHttp;
    private String serverWebSocket;
    private String skinName;

    public String getServerHttp() {
        return serverHttp;
    }

    public String getServerWebSocket() {
        return serverWebSocket;
    }

    public String getSkinName() {
        return skinName;
    }
}
