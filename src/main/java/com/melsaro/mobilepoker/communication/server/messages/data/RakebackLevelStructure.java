/*
 * Lists one currency's rakeback levels in order, and PlayerLevelStatusData.getLevel is an index
 * into this list.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;

import java.util.List;

/**
 * The rakeback levels of one currency, lowest first.
 */
public class RakebackLevelStructure {
    private int currency;
    private List<RakebackLevel> rakebackLevelList;

    public int getCurrency() {
        return currency;
    }

    /**
     * Returns the held list itself, so changes made through it show in this object.
     */
    public List<RakebackLevel> getRakebackLevelList() {
        return rakebackLevelList;
    }
}
