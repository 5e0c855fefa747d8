/*
 * Collects a partial change to the lobby filters and replays it onto a Filters object. A caller
 * creates an empty request and calls the setters only for the options that changed; the receiver
 * then calls applyTo on the filters it keeps for getTableType. Every option is held in a wrapper
 * or a list, where null means "leave unchanged". The primitive setters box their argument, so once
 * an option is set it is never null again. Calling a setter twice keeps only the last value.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * A change of the lobby filters of one table type. It carries only the fields that were set (the
 * others stay null) and the service applies just those to the filters it holds.
 */
public class LocalUpdateFilterRequest extends LocalMessageRequest {

    /**
     * applyTo never reads this field; it only names which table type's filters the change is for.
     */
    private TableType tableType;
    private Integer limit;
    private Integer speed;
    private Integer stake;
    /**
     * This is a primitive, so it defaults to false. It is only passed on together with stake and
     * has no effect when stake was never set.
     */
    private boolean addStake;
    /**
     * The list is kept by reference, not copied, so a later change to the caller's list changes
     * what applyTo writes.
     */
    private List<Integer> stakes;
    private Boolean showPrivate;
    private Integer variant;
    private String tableFilterName;
    private Boolean onlyMyTournaments;
    private Boolean hideEmpty;
    private Boolean hideFull;
    private Integer sortType;
    private Boolean hideSatelliteTournaments;
    private Boolean showCompletedTournaments;
    private Integer tournamentBuyIn;
    private List<Integer> tournamentBuyIns;
    private Integer tournamentStatus;
    private List<Integer> tournamentStatuses;

    private LocalUpdateFilterRequest() {
        super(LocalRequestType.LOCAL_UPDATE_FILTER);
    }

    public static LocalUpdateFilterRequest create() {
        return new LocalUpdateFilterRequest();
    }

    /**
     * Writes the fields that were set into the given filters.
     */
    public void applyTo(Filters filters) {
        // Each option is written only if it was set, so an empty request leaves the filters
        // untouched. Each list setter runs after its single-value counterpart (stakes after stake,
        // buy-ins after buy-in, statuses after status), so when both are set the list is written
        // last.
        if (limit != null) {
            filters.setLimit(limit);
        }
        if (speed != null) {
            filters.setSpeed(speed);
        }
        if (stake != null) {
            filters.setStake(stake, addStake);
        }
        if (stakes != null) {
            filters.setStakes(stakes);
        }
        if (showPrivate != null) {
            filters.setShowPrivate(showPrivate);
        }
        if (variant != null) {
            filters.setVariant(variant);
        }
        if (tableFilterName != null) {
            filters.setTableFilterName(tableFilterName);
        }
        if (onlyMyTournaments != null) {
            filters.setOnlyMyTournaments(onlyMyTournaments);
        }
        if (hideEmpty != null) {
            filters.setHideEmpty(hideEmpty);
        }
        if (hideFull != null) {
            filters.setHideFull(hideFull);
        }
        if (sortType != null) {
            filters.setSortType(sortType);
        }
        if (hideSatelliteTournaments != null) {
            filters.setHideSatelliteTournaments(hideSatelliteTournaments);
        }
        if (showCompletedTournaments != null) {
            filters.setShowCompletedTournaments(showCompletedTournaments);
        }
        if (tournamentBuyIn != null) {
            filters.setTournamentBuyIn(tournamentBuyIn);
        }
        if (tournamentBuyIns != null) {
            filters.setTournamentBuyIns(tournamentBuyIns);
        }
        if (tournamentStatus != null) {
            filters.setTournamentStatus(tournamentStatus);
        }
        if (tournamentStatuses != null) {
            filters.setTournamentStatuses(tournamentStatuses);
        }
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Both values are set at once, so addStake always matches the stake it came with; calling this
     * again replaces both.
     */
    public void setStake(int stake, boolean addStake) {
        this.stake = stake;
        this.addStake = addStake;
    }

    public void setStakes(List<Integer> stakes) {
        this.stakes = stakes;
    }

    public void setShowPrivate(boolean showPrivate) {
        this.showPrivate = showPrivate;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    /**
     * Passing null makes applyTo skip the name rather than clear it, because null means unset. The
     * empty string from resetTableFilterName is not null, so applyTo writes it.
     */
    public void setTableFilterName(String tableFilterName) {
        this.tableFilterName = tableFilterName;
    }

    /**
     * Clears the search by name: an empty name matches every table.
     */
    public void resetTableFilterName() {
        this.tableFilterName = "";
    }

    public void setOnlyMyTournaments(boolean onlyMyTournaments) {
        this.onlyMyTournaments = onlyMyTournaments;
    }

    public void setHideEmpty(boolean hideEmpty) {
        this.hideEmpty = hideEmpty;
    }

    public void setHideFull(boolean hideFull) {
        this.hideFull = hideFull;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setHideSatelliteTournaments(boolean hideSatelliteTournaments) {
        this.hideSatelliteTournaments = hideSatelliteTournaments;
    }

    public void setShowCompletedTournaments(boolean showCompletedTournaments) {
        this.showCompletedTournaments = showCompletedTournaments;
    }

    public void setTournamentBuyIn(int tournamentBuyIn) {
        this.tournamentBuyIn = tournamentBuyIn;
    }

    public void setTournamentBuyIns(List<Integer> tournamentBuyIns) {
        this.tournamentBuyIns = tournamentBuyIns;
    }

    public void setTournamentStatus(int tournamentStatus) {
        this.tournamentStatus = tournamentStatus;
    }

    /**
     * Like the other lists, this is stored without a copy. An empty list is not null, so applyTo
     * writes it.
     */
    public void setTournamentStatuses(List<Integer> tournamentStatuses) {
        this.tournamentStatuses = tournamentStatuses;
    }
}
