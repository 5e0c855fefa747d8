/*
 * Builds the display texts of a multi-day tournament from two configuration objects: the next
 * level's start time (through DateUtil), the condition that ends the current level, the next
 * level's starting chips (through FormattingUtil) and the bounty mode. Each method is a stateless
 * static call that reads one or two fields and picks a string resource. No state is shared, so the
 * methods can be called in any order.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MultiDayTournamentsConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.NextDayTournamentConfiguration;

/**
 * Texts of a multi-day tournament's levels.
 */
public final class MultiDayConfigUtil {

    private MultiDayConfigUtil() {
    }

    /**
     * When the next level starts.
     */
    public static String getNextLevelSchedule(NextDayTournamentConfiguration nextDayConfiguration) {
        return DateUtil.millisToDateTime(nextDayConfiguration.getStartTime());
    }

    /**
     * When the current level ends: at a number of players left or at a blind level.
     */
    public static String getCurrentLevelEndsText(MultiDayTournamentsConfiguration configuration, Context context) {
        // Any end condition other than PLAYERS_LEFT gets the blind-level text. The same number
        // fills either text, as a count of players or as a blind level.
        if (configuration.getTournamentEndsOn() == MultiDayTournamentsConfiguration.MultiDayTournamentEndsOn.PLAYERS_LEFT) {
            return context.getString(R.string.multi_day_ends_on_players_left, configuration.getBlindLevelOrPlayersLeft());
        }
        return context.getString(R.string.multi_day_ends_on_blind_level, configuration.getBlindLevelOrPlayersLeft());
    }

    public static String getNextLevelStartingChipsText(NextDayTournamentConfiguration nextDayConfiguration, Context context) {
        return context.getString(R.string.multi_day_starting_chips,
                FormattingUtil.getFormattedValue(nextDayConfiguration.getStartingChips()));
    }

    public static String getBountyModeText(MultiDayTournamentsConfiguration configuration, Context context) {
        // With the flag off, the bounty type is never read. With it on, any type other than
        // MYSTERY_BOUNTY gets the plain "on" text.
        if (!configuration.isEnableMysteryBounty()) {
            return context.getString(R.string.multi_day_bounty_off);
        }
        if (configuration.getMysteryBountyType() == MultiDayTournamentsConfiguration.MisteryBountyType.MYSTERY_BOUNTY) {
            return context.getString(R.string.multi_day_bounty_mystery);
        }
        return context.getString(R.string.multi_day_bounty_on);
    }
}
