/*
 * Implemented by the lobby, which WaitListController tells of each wait-list seating.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Told when the member, waiting for a seat, got seated at a table.
 */
public interface WaitListCallback extends Callback {

    void onWaitingPlayerSeated(int tableId);
}
