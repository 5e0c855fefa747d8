/*
 * Read-only: three lists of GameVariant entries, one per group, where each entry pairs a variant
 * number with a display name.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * The game variants a lobby page can filter by, grouped in hold'em, omaha and other games.
 */
public class GameFilters {

    private List<GameVariant> holdemVariants;
    private List<GameVariant> omahaVariants;
    private List<GameVariant> otherGameFilter;

    public List<GameVariant> getHoldemVariants() {
        return holdemVariants;
    }

    public List<GameVariant> getOmahaVariants() {
        return omahaVariants;
    }

    public List<GameVariant> getOtherGameFilter() {
        return otherGameFilter;
    }
}
