/*
 * Immutable display row shared by the ring-table and casino lists. The caller builds all three
 * texts beforehand, so binding only copies them into the row's views.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

/**
 * A table or tournament as the lobby lists show it: its name, a line of details and its players.
 * The id is the table's or tournament's id.
 */
public class LobbyTableUIData extends RecyclerData {
    private final String name;
    private final String details;
    private final String players;

    public LobbyTableUIData(int id, String name, String details, String players) {
        super(id);
        this.name = name;
        this.details = details;
        this.players = players;
    }

    /**
     * Exposes the id held by RecyclerData. The ring list joins the tapped table by it; the casino
     * list stores the row's position in it.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getPlayers() {
        return players;
    }
}
