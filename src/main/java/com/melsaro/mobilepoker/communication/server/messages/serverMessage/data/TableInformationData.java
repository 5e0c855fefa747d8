/*
 * Holds a full snapshot of one table: its id, hand stage, hand numbers, whose turn it is, the
 * blind, straddle and prize settings, and lists of seated players, pots and shared cards. There
 * are no setters here. The lists are returned as held, so the setters of PlayerData and
 * PotDetailData change entries of this snapshot in place.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.util.List;

/**
 * The state of a table the server sends: the hand in play, the seated players, the pots and the
 * blinds.
 */
public class TableInformationData {

    private int id;
    /**
     * A GameStatus number; GameStatus.getByValue maps an unknown number to WAITING instead of
     * null.
     */
    private int status;
    private int handNumber;
    private int previousHandNumber;
    private int currentPlayerTurn;
    private long smallBlind;
    private boolean straddleAllowed;
    private boolean straddleOn;
    private long jackPotPrize;
    private long ringBounty;
    private List<PlayerData> players;
    private List<PotDetailData> potDetail;
    private List<CardData> sharedCards;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public int getPreviousHandNumber() {
        return previousHandNumber;
    }

    public int getCurrentPlayerTurn() {
        return currentPlayerTurn;
    }

    public boolean isStraddleAllowed() {
        return straddleAllowed;
    }

    /**
     * The member straddles at this table.
     */
    public boolean isStraddleOn() {
        return straddleOn;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public long getJackPotPrize() {
        return jackPotPrize;
    }

    public long getRingBounty() {
        return ringBounty;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }

    public List<PotDetailData> getPotDetail() {
        return potDetail;
    }

    public List<CardData> getSharedCards() {
        return sharedCards;
    }
}
