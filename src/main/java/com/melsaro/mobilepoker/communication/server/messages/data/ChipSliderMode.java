/*
 * Plain constants without stored codes, so each value is identified only by its name and ordinal.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * How the skin sets the animated chip slider: always off, always on, or left to the player (ASK),
 * who then gets a switch for it.
 */
public enum ChipSliderMode {
    OFF,
    ON,
    ASK
}
