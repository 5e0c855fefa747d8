/*
 * Four swipe directions, each carrying an int code from 0 to 3, with a static map built once at
 * class load for reverse lookup; getByValue returns null for any code with no direction, such as
 * 4.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import java.util.HashMap;
import java.util.Map;

public enum SwipeDirection {
    LEFT(0),
    RIGHT(1),
    UP(2),
    DOWN(3);

    private static final Map<Integer, SwipeDirection> byValue = new HashMap<>();

    static {
        for (SwipeDirection direction : SwipeDirection.class.getEnumConstants()) {
            byValue.put(direction.direction, direction);
        }
    }

    private final int direction;

    SwipeDirection(int i) {
        direction = i;
    }

    public static SwipeDirection getByValue(int value) {
        return byValue.get(value);
    }

    public int getDirection() {
        return direction;
    }
}
