/*
 * Implemented by the game sessions screen, which gets through onTableSessions the table sessions
 * fetched for it, as TableSessionsController passes them.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSession;

import java.util.List;

/**
 * Receives the table sessions asked for by the game sessions screen.
 */
public interface TableSessionsCallback extends Callback {

    void onTableSessions(List<TableSession> tableSessions);
}
