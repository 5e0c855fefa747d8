/*
 * Read-only lobby banner record. action is a raw int that BannerAction.getByValue turns into a
 * constant, and an unknown code acts as None.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * A promotional banner of the lobby: its picture, what a tap does (a BannerAction value) with the
 * link or tournament that action needs, and the lobby filter it belongs to.
 */
public class BannerData {
    private int id;
    private String image;
    private int action;
    private String url;
    /**
     * This is read together with action, but nothing here ties the two, so both are returned
     * exactly as received.
     */
    private int tournamentId;
    private int filter;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public int getFilter() {
        return filter;
    }
}
