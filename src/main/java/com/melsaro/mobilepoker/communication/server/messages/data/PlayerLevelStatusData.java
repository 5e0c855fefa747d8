/*
 * Holds one member's rakeback standing in one currency as read-only values with no setters, so
 * they change only when a new instance is built. The level indexes the rakebackLevelList of the
 * RakebackLevelStructure with the same currency.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The member's rakeback level in one currency: the level (an index into that currency's level
 * list), the reward percentage now and at the next level, and the progress towards it (percent).
 */
public class PlayerLevelStatusData {
    private int currencyId;
    private int level;
    private double rewardPercentage;
    private double rewardPercentageNextLevel;
    /**
     * Progress is a whole number of percent, and nothing here checks its range.
     */
    private int progress;

    public int getCurrencyId() {
        return currencyId;
    }

    public int getLevel() {
        return level;
    }

    public double getRewardPercentage() {
        return rewardPercentage;
    }

    public double getRewardPercentageNextLevel() {
        return rewardPercentageNextLevel;
    }

    public int getProgress() {
        return progress;
    }
}
