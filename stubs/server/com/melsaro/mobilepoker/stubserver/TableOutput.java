package com.melsaro.mobilepoker.stubserver;

import java.util.List;

/**
 * Stand-in for the game server: what a table tells the players sitting at it and watching it. The
 * WebSocket side turns each call into the client's messages.
 */
public interface TableOutput {

    void playerSeated(Table table, Seat seat);

    void playerBoughtChips(Table table, Seat seat, long amount);

    void playerStatusChanged(Table table, Seat seat);

    /** The seat was given up; its chips (cashedOut) went back to the account's cash. */
    void playerLeft(Table table, Seat seat, long cashedOut);

    void handStarted(Table table);

    /** Every seat in the hand was dealt its cards. */
    void holeCards(Table table);

    /** A seat put chips in: a blind, call, bet, raise or all-in (see {@link Table.Bid}). */
    void bid(Table table, Seat seat, long amount, Table.Bid kind);

    void folded(Table table, Seat seat);

    /** The part of a seat's bet that nobody called went back to its chips. */
    void moneyReturned(Table table, Seat seat, long amount);

    void turnChanged(Table table, Seat seat);

    /** The round's bets went to the pots; pots holds the amount of each pot (main first). */
    void movedToPot(Table table, List<Long> pots);

    void communityCards(Table table, List<Card> dealt);

    void cardsRevealed(Table table, Seat seat, HandRank rank);

    /** The seat lost at showdown and mucks only on its answer: show the cards or not. */
    void askShowCards(Table table, Seat seat);

    /** The seat lost its stack: it may buy chips again. */
    void askRebuy(Table table, Seat seat);

    /** A pot was paid; winners and the amount each got, with the hand that won it (null without showdown). */
    void potWon(Table table, int potIndex, List<Seat> winners, long amountEach, HandRank rank);

    void handEnded(Table table, int winners);

    /** A rotate-seats spell cast by the seat swapped it with the target's seat. */
    void seatsRotated(Table table, Seat seat, Seat target);

    /** The seat's turn ran out and runs on into its time bank. */
    void timeBank(Table table, Seat seat, long millis);

    /** The busted member of the seat may enter the tournament again. */
    void askReEntry(Table table, Seat seat);

    /** The seat finished the tournament in that place (1 for its winner). */
    void tournamentPlace(Table table, Seat seat, int place);

    /** The account, first on the waiting list, got the seat that freed. */
    /** A player of a draw table replaced its cards (none: stood pat). */
    void cardsReplaced(Table table, Seat seat);

    void waitingPlayerSeated(Table table, Account account);
}
