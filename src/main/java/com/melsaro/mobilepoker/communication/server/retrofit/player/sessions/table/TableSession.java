/*
 * Plain data holder for one row of the table-session list, filled from the server's JSON and read
 * through getters only; balance stays a display text.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table;

/**
 * One table session of the member: the table, when it began, how many hands were played and the
 * balance of them, as the server shows it.
 */
public class TableSession {

    /**
     * An int, unlike HandSession's long id; the sessionId that HandSessionsRequest takes is an int
     * too.
     */
    private int id;
    private String tableName;
    private String startedAt;
    private int numberOfHands;
    private String balance;

    public int getId() {
        return id;
    }

    public String getTableName() {
        return tableName;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public int getNumberOfHands() {
        return numberOfHands;
    }

    public String getBalance() {
        return balance;
    }
}
