/*
 * Read-only pair from the server: a level number and the variant value used at that level.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * One level of an elimination-by-levels tournament: the game variant played at that level (a
 * lobby filter value).
 */
public class FallGuysLevel {
    private int level;
    private int variant;

    public int getLevel() {
        return level;
    }

    public int getVariant() {
        return variant;
    }
}
