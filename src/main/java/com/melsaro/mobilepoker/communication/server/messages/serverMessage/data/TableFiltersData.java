/*
 * Holds one GameFilters for each kind of lobby page and picks the right one for a raw TableType
 * number. getFiltersForTableType first decodes the number, then maps each type to the filters of
 * its page.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The game variants that the tables of one currency offer, for each kind of lobby page.
 */
public class TableFiltersData {

    private GameFilters ringFilters;
    private GameFilters sitNGoFilters;
    private GameFilters spinNGoFilters;
    private GameFilters tournamentFilters;

    public GameFilters getRingFilters() {
        return ringFilters;
    }

    public GameFilters getSitNGoFilters() {
        return sitNGoFilters;
    }

    public GameFilters getSpinNGoFilters() {
        return spinNGoFilters;
    }

    public GameFilters getTournamentFilters() {
        return tournamentFilters;
    }

    /**
     * The filters of the page of this TableType value; null for a type without its own filters.
     */
    public GameFilters getFiltersForTableType(int tableType) {
        TableType type = TableType.getByValue(tableType);
        // This check covers a number that has no TableType. Without it, switching on a null enum
        // would throw a NullPointerException instead of returning null.
        if (type == null) {
            return null;
        }
        switch (type) {
            case RING:
            // PLAY_NOW has no filters of its own and falls through to the ring page, so passing
            // PLAY_NOW's value returns ringFilters.
            case PLAY_NOW:
                return ringFilters;
            case SIT_N_GO:
                return sitNGoFilters;
            case SPIN_N_GO:
                return spinNGoFilters;
            case TOURNAMENT:
                return tournamentFilters;
            // Any other TableType gets null, so callers must handle a missing filter set.
            default:
                return null;
        }
    }
}
