/*
 * Read-only member preferences; both maps are keyed the same way, by player id.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.LinkedHashMap;

/**
 * The member's stored preferences: the notes and note colours kept on other players (keyed by
 * player id), and the table options auto-muck and jump-to-table.
 */
public class MemberProfilePreferencesMessageData {
    /**
     * A LinkedHashMap keeps entries in insertion order. A player's note and colour are looked up
     * separately, one in each map.
     */
    private LinkedHashMap<Integer, String> playerNotes;
    private LinkedHashMap<Integer, String> playerColors;
    private boolean autoMuck;
    private boolean jumpToTable;

    public LinkedHashMap<Integer, String> getPlayerNotes() {
        return playerNotes;
    }

    public LinkedHashMap<Integer, String> getPlayerColors() {
        return playerColors;
    }

    public boolean isAutoMuck() {
        return autoMuck;
    }

    public boolean isJumpToTable() {
        return jumpToTable;
    }
}
