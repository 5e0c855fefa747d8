package com.melsaro.mobilepoker.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server: one taken seat of a table, the account sitting there, its chips and
 * its state in the hand being played.
 */
public class Seat {

    private int position;
    private final Account account;
    private long chips;
    private boolean sittingOut;
    private boolean leaving;

    // state in the current hand
    private final List<Card> cards = new ArrayList<>();
    private boolean inHand;
    private boolean folded;
    private boolean acted;
    private long roundBet;
    private long handBet;
    private long turnStarted;
    private long won;
    private long rake;
    private boolean voluntarilyPutIn;
    private boolean revealed;
    private int sessionId;

    public Seat(int position, Account account) {
        this.position = position;
        this.account = account;
    }

    /** The sitting this seat belongs to, one number a take-seat, for the hand history. */
    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public long getWon() {
        return won;
    }

    public void addWon(long amount) {
        won += amount;
        chips += amount;
    }

    public long getRake() {
        return rake;
    }

    public void addRake(long amount) {
        rake += amount;
    }

    public boolean isVoluntarilyPutIn() {
        return voluntarilyPutIn;
    }

    public void setVoluntarilyPutIn(boolean voluntarilyPutIn) {
        this.voluntarilyPutIn = voluntarilyPutIn;
    }

    /** The seat showed its cards at the showdown of the hand. */
    public boolean isRevealed() {
        return revealed;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public Account getAccount() {
        return account;
    }

    public int getPlayerId() {
        return account.getId();
    }

    public String getName() {
        return account.getAlias();
    }

    public long getChips() {
        return chips;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public boolean isSittingOut() {
        return sittingOut;
    }

    public void setSittingOut(boolean sittingOut) {
        this.sittingOut = sittingOut;
    }

    public boolean isLeaving() {
        return leaving;
    }

    public void setLeaving(boolean leaving) {
        this.leaving = leaving;
    }

    public List<Card> getCards() {
        return cards;
    }

    public boolean isInHand() {
        return inHand;
    }

    public boolean isFolded() {
        return folded;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    /** In the hand, not folded (may be all-in). */
    public boolean isLive() {
        return inHand && !folded;
    }

    /** Live and with chips left to bet. */
    public boolean canAct() {
        return isLive() && chips > 0;
    }

    public boolean isAllIn() {
        return isLive() && chips == 0;
    }

    public boolean hasActed() {
        return acted;
    }

    public void setActed(boolean acted) {
        this.acted = acted;
    }

    public long getRoundBet() {
        return roundBet;
    }

    public long getHandBet() {
        return handBet;
    }

    public long getTurnStarted() {
        return turnStarted;
    }

    public void setTurnStarted(long turnStarted) {
        this.turnStarted = turnStarted;
    }

    /** Moves up to amount of the seat's chips into its bet; returns what was moved. */
    public long bet(long amount) {
        long paid = Math.min(amount, chips);
        chips -= paid;
        roundBet += paid;
        handBet += paid;
        return paid;
    }

    /** Gives back the part of the round's bet that nobody called. */
    public void refund(long amount) {
        chips += amount;
        roundBet -= amount;
        handBet -= amount;
    }

    public void newRound() {
        roundBet = 0;
        acted = false;
    }

    public void newHand(boolean playing) {
        cards.clear();
        inHand = playing;
        folded = false;
        acted = false;
        roundBet = 0;
        handBet = 0;
        turnStarted = 0;
        won = 0;
        rake = 0;
        voluntarilyPutIn = false;
        revealed = false;
    }
}
