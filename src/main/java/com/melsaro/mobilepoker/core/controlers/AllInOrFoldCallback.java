/*
 * Gets one update per all-in-or-fold event on the active table, carrying the visibility flag and
 * both amounts.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Receives the state of the all-in-or-fold controls on the active table.
 */
public interface AllInOrFoldCallback extends Callback {

    void onAllInOrFoldUpdateRequest(boolean visible, int callAmount, int betAmount);
}
