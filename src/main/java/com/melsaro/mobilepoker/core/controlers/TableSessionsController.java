/*
 * Hands each fetched list of table sessions, unchanged and with no table check or caching, to
 * every TableSessionsCallback listener in one dispatch.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSession;

import java.util.List;

/**
 * Passes the table sessions fetched for the game sessions screen.
 */
public class TableSessionsController extends DefaultController<TableSessionsCallback> {

    @Override
    public void handleTableSessions(List<TableSession> tableSessions) {
        dispatchData(callback -> callback.onTableSessions(tableSessions));
    }
}
