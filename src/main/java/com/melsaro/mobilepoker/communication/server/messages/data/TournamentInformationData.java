/*
 * Bundles a tournament id with two lists: PrizesData by place and the nested Player entries with
 * their chips. TournamentSummaries holds one of these as its standings.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.List;

/**
 * The standings of a running tournament: its id, the prizes by place and every player still in,
 * with their chips.
 */
public class TournamentInformationData {

    /**
     * A player of the tournament and the chips they hold.
     */
    public static class Player {
        private int idPlayer;
        private String name;
        /**
         * The chip count is an int, while blinds and prizes elsewhere use long.
         */
        private int nbChips;

        public int getIdPlayer() {
            return idPlayer;
        }

        public String getName() {
            return name;
        }

        public int getNbChips() {
            return nbChips;
        }
    }

    private int idTournament;
    private List<PrizesData> prizesDataList;
    /**
     * Both lists are returned as the held references and are null unless set.
     */
    private List<Player> playerDataList;

    public int getIdTournament() {
        return idTournament;
    }

    public List<PrizesData> getPrizesDataList() {
        return prizesDataList;
    }

    public List<Player> getPlayerDataList() {
        return playerDataList;
    }
}
