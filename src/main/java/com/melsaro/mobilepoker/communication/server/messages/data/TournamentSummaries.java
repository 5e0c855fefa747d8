/*
 * Adds a tournament's clock, blind level, standings and variant settings to the shared table
 * summary. Every field is read-only except breakEndTimestamp. Timestamps are milliseconds, but
 * breakEndIn counts seconds, so the table converts it into breakEndTimestamp and stores the result
 * through the one setter. Nested types group per-variant data, and the mystery bounty types are
 * Serializable.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.io.Serializable;
import java.util.List;

/**
 * What the lobby and the table know of a tournament (also sit-and-go and spin-and-go) beyond what
 * all tables share: its clock (timestamps in ms since the epoch), blind level, standings, rebuys,
 * players left, and its special forms (levels of different variants, spells, multi-day events,
 * mystery bounties).
 */
public class TournamentSummaries extends TableSummariesData<TournamentSummaries> {

    /**
     * The blinds and ante of the level now played (raw amounts).
     */
    public static class BlindLevelData {
        private int level;
        /**
         * Only the small blind and the ante are sent; any big blind must be worked out by the
         * reader.
         */
        private long smallBlindAmount;
        private long anteAmount;

        public int getLevel() {
            return level;
        }

        public long getSmallBlindAmount() {
            return smallBlindAmount;
        }

        public long getAnteAmount() {
            return anteAmount;
        }
    }

    /**
     * The rule of a spell tournament: spells can be cast only while this many players are left.
     */
    public static class SpellConfiguration {
        /**
         * Compare this with getNbPlayersActive to know whether spells may be cast yet.
         */
        private int minPlayersRequredToActivateSpell;

        public int getMinPlayersRequredToActivateSpell() {
            return minPlayersRequredToActivateSpell;
        }
    }

    /**
     * The prizes a mystery bounty is drawn from.
     */
    public static class MysteryBountyPrizeTable implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized forms readable while the fields stay the same.
         * Serializing also needs the runtime list to be Serializable, and its MysteryBountyPrize
         * entries are.
         */
        private static final long serialVersionUID = 1L;

        private List<MysteryBountyPrize> prizeTableList;

        public List<MysteryBountyPrize> getPrizeTableList() {
            return prizeTableList;
        }
    }

    /**
     * One prize of a mystery bounty table: the amount (raw) and how many such prizes there are.
     */
    public static class MysteryBountyPrize implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * For example, amount 500 and count 3 mean three prizes of 500 each, 1500 in all.
         */
        private long amount;
        private int count;

        public long getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * All timestamps below are milliseconds since the epoch; a value of 0 means the server did not
     * set it.
     */
    private long gameStartTimestamp;
    private long breakTimestamp;
    private long tournamentBreakTimestamp;
    private long breakEndTimestamp;
    /**
     * The only field counted in seconds, so it needs a factor of 1000 before any mix with the
     * timestamps.
     */
    private long breakEndIn;
    private long blindIncreaseTimestamp;
    private long addonTimestamp;
    private BlindLevelData blindLevelData;
    private TournamentInformationData tournamentInformationData;
    private int reBuyNbLimit;
    private int nbPlayersActive;
    /**
     * A percentage held as a double, such as 10.0 for ten percent, not a 0 to 1 fraction.
     */
    private double houseFeePercentage;
    private int spinNGoMultiplier;
    private boolean fallGuysTournament;
    private List<FallGuysLevel> fallGuysLevels;
    /**
     * Counts from 1, while fallGuysLevels is a list indexed from 0.
     */
    private int fallGuysCurrentLevel;
    private int fallGuysTotalLevels;
    private int fallGuysNextLevelStartsWith;
    private boolean spellTournament;
    private SpellConfiguration spellConfiguration;
    private MultiDayTournamentsConfiguration multiDayTournamentsConfiguration;
    /**
     * Null unless set; its prizes are the pool that mystery bounties are drawn from.
     */
    private MysteryBountyPrizeTable mysteryBountyPrizeTable;
    /** The currency its table counts in: its cash currency, flagged tournament, so that chips show as chips. */
    private CurrencyData chipsCurrency;

    /**
     * When play starts; before that the tournament is on its break.
     */
    public long getGameStartTimestamp() {
        return gameStartTimestamp;
    }

    public long getBreakTimestamp() {
        return breakTimestamp;
    }

    public long getTournamentBreakTimestamp() {
        return tournamentBreakTimestamp;
    }

    /**
     * 0 until known; then the table works it out from breakEndIn.
     */
    public long getBreakEndTimestamp() {
        return breakEndTimestamp;
    }

    /**
     * The only setter in this class. For example, with breakEndIn 120 read at time now, the table
     * stores now + 120000.
     */
    public void setBreakEndTimestamp(long breakEndTimestamp) {
        this.breakEndTimestamp = breakEndTimestamp;
    }

    /**
     * Seconds until the break ends.
     */
    public long getBreakEndIn() {
        return breakEndIn;
    }

    public long getBlindIncreaseTimestamp() {
        return blindIncreaseTimestamp;
    }

    public long getAddonTimestamp() {
        return addonTimestamp;
    }

    public BlindLevelData getBlindLevelData() {
        return blindLevelData;
    }

    public TournamentInformationData getTournamentInformationData() {
        return tournamentInformationData;
    }

    /**
     * How many rebuys a player may make; 0 means none.
     */
    public int getReBuyNbLimit() {
        return reBuyNbLimit;
    }

    /**
     * Players still in, the count that the spell rule's minimum is compared with.
     */
    public int getNbPlayersActive() {
        return nbPlayersActive;
    }

    public double getHouseFeePercentage() {
        return houseFeePercentage;
    }

    public int getSpinNGoMultiplier() {
        return spinNGoMultiplier;
    }

    public boolean isFallGuysTournament() {
        return fallGuysTournament;
    }

    public List<FallGuysLevel> getFallGuysLevels() {
        return fallGuysLevels;
    }

    /**
     * The level now played, from 1.
     */
    public int getFallGuysCurrentLevel() {
        return fallGuysCurrentLevel;
    }

    /**
     * The total number of levels, against which the current level, counted from 1, can be compared
     * to find the last one.
     */
    public int getFallGuysTotalLevels() {
        return fallGuysTotalLevels;
    }

    /**
     * How many players go on to the next level.
     */
    public int getFallGuysNextLevelStartsWith() {
        return fallGuysNextLevelStartsWith;
    }

    public boolean isSpellTournament() {
        return spellTournament;
    }

    public SpellConfiguration getSpellConfiguration() {
        return spellConfiguration;
    }

    public MultiDayTournamentsConfiguration getMultiDayTournamentsConfiguration() {
        return multiDayTournamentsConfiguration;
    }

    public MysteryBountyPrizeTable getMysteryBountyPrizeTable() {
        return mysteryBountyPrizeTable;
    }

    public CurrencyData getChipsCurrency() {
        return chipsCurrency;
    }
}
