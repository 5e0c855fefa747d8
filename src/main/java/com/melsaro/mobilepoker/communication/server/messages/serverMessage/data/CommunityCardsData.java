/*
 * Read-only board cards for one table.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * The cards dealt to the board: the shared cards and, on a table that runs it twice, the two
 * series.
 */
public class CommunityCardsData {

    private int idTable;
    private List<CardData> cardsShared;
    /**
     * cardsShared holds what both runs have in common; each series list holds the cards of one
     * run.
     */
    private List<CardData> cardsFirstSeries;
    private List<CardData> cardsSecondSeries;

    public int getIdTable() {
        return idTable;
    }

    public List<CardData> getCardsShared() {
        return cardsShared;
    }

    public List<CardData> getCardsFirstSeries() {
        return cardsFirstSeries;
    }

    public List<CardData> getCardsSecondSeries() {
        return cardsSecondSeries;
    }
}
