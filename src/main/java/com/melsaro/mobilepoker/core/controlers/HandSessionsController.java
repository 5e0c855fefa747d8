/*
 * Forwards hand sessions and the total hand count to listeners unchanged. Its handler is public,
 * unlike most handlers here.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;

import java.util.List;

/**
 * Passes the hands fetched for the hand-history screen.
 */
public class HandSessionsController extends DefaultController<HandSessionsCallback> {

    @Override
    public void handleHandSessions(List<HandSession> handSessions, int totalAmountOfHands) {
        dispatchData(callback -> callback.onHandSessions(handSessions, totalAmountOfHands));
    }
}
