/*
 * Names the theme image that is looked up for each screen.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

/**
 * The screen a theme animation plays on. A theme holds one image per location, named
 * "anim_" + the location in lower case.
 */
public enum AnimationLocation {
    LOBBY;

    /**
     * LOBBY gives "anim_lobby". Locale.ROOT keeps the lower-casing the same whatever the device
     * language.
     */
    public String getDrawableName() {
        return "anim_" + name().toLowerCase(java.util.Locale.ROOT);
    }
}
