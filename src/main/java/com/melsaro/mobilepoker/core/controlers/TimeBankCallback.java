/*
 * Implemented by the table screen, which TimeBankController tells of each time bank start at the
 * active table.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Told when a player's time bank starts on the active table.
 */
public interface TimeBankCallback extends Callback {

    void onTimeBankStart(int playerId, long callTime, boolean startGameTimer);
}
