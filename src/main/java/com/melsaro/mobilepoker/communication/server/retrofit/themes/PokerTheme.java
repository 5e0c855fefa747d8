/*
 * Plain data holder for one theme in the ThemesApiRequest answer. As a Serializable it can be
 * written with Java serialization, for example into an Android Bundle, and its fields are a String
 * and primitives, which serialize too.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import java.io.Serializable;

/**
 * A look of the app that the server offers: its name (also the name of its folder), whether it can
 * be used, whether it is announced as new, and the currency it belongs to.
 */
public class PokerTheme implements Serializable {

    private String name;
    private boolean enabled;
    private boolean promoted;
    private int currencyId;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
