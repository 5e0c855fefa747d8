/*
 * TableSessionsRequest sends the constant's name, RING or TOURNAMENT, as the type query parameter.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table;

/**
 * The kind of game sessions listed: cash (ring) tables or tournaments.
 */
public enum TableSessionType {
    RING,
    TOURNAMENT
}
