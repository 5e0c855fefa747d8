/*
 * Answer body of HandSessionsRequest. totalAmountOfHands counts every hand, not just this page, so
 * it can be compared with offset plus the page size.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand;

import java.util.List;

/**
 * The answer of HandSessionsRequest: one page of hands and the number of hands there are in all.
 */
public class HandSessionsResponse {

    private List<HandSession> handSessions;
    private int totalAmountOfHands;

    public List<HandSession> getHandSessions() {
        return handSessions;
    }

    public int getTotalAmountOfHands() {
        return totalAmountOfHands;
    }
}
