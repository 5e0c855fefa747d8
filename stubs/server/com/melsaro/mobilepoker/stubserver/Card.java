package com.melsaro.mobilepoker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the game server: a playing card as the client's CardData holds it, rank 2..14 (ace
 * high) and suit 0..3, with the shuffled 52-card deck a hand is dealt from.
 */
public final class Card {

    private final int rank;
    private final int suit;

    public Card(int rank, int suit) {
        this.rank = rank;
        this.suit = suit;
    }

    public int getRank() {
        return rank;
    }

    public int getSuit() {
        return suit;
    }

    /** A freshly shuffled deck; the top card is the last of the list. */
    public static List<Card> shuffledDeck(Random random) {
        List<Card> deck = new ArrayList<>(52);
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 2; rank <= 14; rank++) {
                deck.add(new Card(rank, suit));
            }
        }
        Collections.shuffle(deck, random);
        return deck;
    }

    @Override
    public String toString() {
        return "" + "??23456789TJQKA".charAt(rank) + "cdhs".charAt(suit);
    }
}
