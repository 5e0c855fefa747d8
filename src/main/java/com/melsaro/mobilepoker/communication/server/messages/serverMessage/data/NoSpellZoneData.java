/*
 * Carries the two counts behind refusing spells on a table: the number of active players present
 * and the minimum that spell use requires.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Too few players are active on a table to use spells.
 */
public class NoSpellZoneData {

    private int minActivePlayersRequiredForSpellUse;
    private int numOfActivePlayers;

    public int getMinActivePlayersRequiredForSpellUse() {
        return minActivePlayersRequiredForSpellUse;
    }

    public int getNumOfActivePlayers() {
        return numOfActivePlayers;
    }
}
