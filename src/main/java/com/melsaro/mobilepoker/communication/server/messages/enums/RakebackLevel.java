/*
 * Maps each rakeback level to a level number, a display name and an Android colour resource id.
 * getColor turns that id into a colour value only when called, using the Context it is given.
 */
package com.melsaro.mobilepoker.communication.server.messages.enums;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;

/**
 * The rakeback levels, lowest first. A currency's level structure lists the ones it uses; each
 * level has its number, the name shown with the reward, and a colour of its own.
 */
public enum RakebackLevel {
    /**
     * The numbers 0 to 4 follow the declaration order here, but they are stored on their own, so
     * reordering the constants changes ordinal() and leaves getLevel() as it is.
     */
    BRONZE(0, "Bronze", R.color.rakeback_level_bronze),
    SILVER(1, "Silver", R.color.rakeback_level_silver),
    GOLD(2, "Gold", R.color.rakeback_level_gold),
    PLATINUM(3, "Platinum", R.color.rakeback_level_platinum),
    DIAMOND(4, "Diamond", R.color.rakeback_level_diamond);

    private final int level;
    private final String name;
    /**
     * A resource id, not a colour value; only getColor resolves it into an ARGB int.
     */
    private final int color;

    RakebackLevel(int level, String name, int color) {
        this.level = level;
        this.name = name;
        this.color = color;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getColor(Context context) {
        return ContextCompat.getColor(context, color);
    }
}
