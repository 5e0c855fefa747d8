/*
 * Ties a finishing place to its money prize, and TournamentInformationData keeps a list of these.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * One place's prize in a tournament: the place and what it pays.
 */
public class PrizesData {

    /**
     * A prize paid in money: a raw amount of the tournament's currency.
     */
    public static class Chips {
        private long amount;

        public long getAmount() {
            return amount;
        }
    }

    private int place;
    /**
     * This is an object field, so it stays null unless set; check it before calling getAmount.
     */
    private Chips chips;

    public int getPlace() {
        return place;
    }

    public Chips getChips() {
        return chips;
    }
}
