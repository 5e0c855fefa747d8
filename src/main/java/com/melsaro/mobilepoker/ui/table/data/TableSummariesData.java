/*
 * Holds the lobby fields that every table summary shares and classifies the table from its int
 * type against the TableType values. All fields are read-only except the run-twice state. The
 * self-bounded type parameter lets a subclass name its own kind; nothing in this class uses it.
 * The getters return the stored values unchanged, so a field that was never filled stays at its
 * Java default: 0, false or null.
 */
package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.ui.lobby.filters.GameSpeed;

/**
 * What the lobby lists of one table: the part that ring tables and tournaments share. The server's
 * summaries of each kind (RingSummariesData, TournamentSummaries) extend it, T being that kind.
 */
public abstract class TableSummariesData<T extends TableSummariesData<T>> {

    private int id;
    private String name;
    /**
     * An int with no TableType constant makes both isRing and isAnyTournament return false.
     */
    private int type;
    private int variant;
    private int limit;
    private long blind;
    private long ante;
    private GameSpeed gameSpeed;
    private boolean anonymous;
    private boolean tipEnabled;
    private boolean enabledR2T;
    private boolean r2TAlwaysON;
    /**
     * This is the only field with a setter, so the run-twice state can change after the summary
     * exists while the other fields stay as received.
     */
    private Run2TimesState tableRun2TimesState;
    private boolean passwordProtected;
    /** A tournament's buy-in level, as the lobby's buy-in filter picks them: 1 free, 2 low, 3 medium, 4 high. */
    private int buyInLevel;
    /** A tournament's state: 1 registering, 2 late registration, 3 running, 4 completed. */
    private int tournamentStatus;
    private boolean satellite;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The TableType value of the table.
     */
    public int getType() {
        return type;
    }

    public int getVariant() {
        return variant;
    }

    public int getLimit() {
        return limit;
    }

    public long getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public GameSpeed getGameSpeed() {
        return gameSpeed;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean canTip() {
        return tipEnabled;
    }

    public boolean isEnabledR2T() {
        return enabledR2T;
    }

    public boolean isR2TAlwaysON() {
        return r2TAlwaysON;
    }

    public Run2TimesState getTableRun2TimesState() {
        return tableRun2TimesState;
    }

    public void setTableRun2TimesState(Run2TimesState tableRun2TimesState) {
        this.tableRun2TimesState = tableRun2TimesState;
    }

    /**
     * True when the table opens with a password only: the service asks for it before joining.
     */
    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public int getBuyInLevel() {
        return buyInLevel;
    }

    public int getTournamentStatus() {
        return tournamentStatus;
    }

    public boolean isSatellite() {
        return satellite;
    }

    public boolean isRing() {
        // Only value 1 counts as ring. ALL (0) and PLAY_NOW (5) match neither this check nor
        // isAnyTournament.
        return type == TableType.RING.getValue();
    }

    public boolean isAnyTournament() {
        // Sit & go, tournament and Spin & Go all count as tournaments, that is values 2, 3 and 4.
        return type == TableType.SIT_N_GO.getValue() || type == TableType.TOURNAMENT.getValue()
                || type == TableType.SPIN_N_GO.getValue();
    }
}
