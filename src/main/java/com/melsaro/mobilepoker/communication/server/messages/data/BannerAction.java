/*
 * Maps the numeric banner action codes from the server to named constants and back.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * What tapping a lobby banner does: open a link, a lobby tab, one tournament, the cashier or the
 * profile drawer. None does nothing.
 */
public enum BannerAction {
    /**
     * The codes are explicit rather than ordinals, so the constants can be reordered without
     * changing what a code means.
     */
    None(0),
    Url(1),
    Rings(2),
    SnG(3),
    Tournaments(4),
    Tournament(5),
    Cashier(6),
    Profile(7);

    private final int value;

    BannerAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A value no action has gives None, so such a banner does nothing when tapped.
     */
    public static BannerAction getByValue(int value) {
        // A linear scan over all eight constants.
        for (BannerAction action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return None;
    }
}
