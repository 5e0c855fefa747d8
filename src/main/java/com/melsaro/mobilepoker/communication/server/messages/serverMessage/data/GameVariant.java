/*
 * Read-only pair of a variant number and its display name.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * One game variant the lobby offers as a filter.
 */
public class GameVariant {

    private int variant;
    private String name;

    public int getVariant() {
        return variant;
    }

    public String getName() {
        return name;
    }
}
