/*
 * Listener for hand sessions, given together with a total hand count passed separately from the
 * list.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;

import java.util.List;

/**
 * Receives the hands of the hand-history screen.
 */
public interface HandSessionsCallback extends Callback {

    void onHandSessions(List<HandSession> handSessions, int totalAmountOfHands);
}
