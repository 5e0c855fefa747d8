package com.melsaro.mobilepoker.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game server's showdown: the plain rule that scores the best five of a player's
 * cards (hole and community) by the usual poker order, so that the higher score wins the pot.
 */
public final class HandRank implements Comparable<HandRank> {

    /** Categories from weakest to strongest; the index is the category number. */
    public static final String[] CATEGORIES = {
            "HIGH_CARD", "PAIR", "TWO_PAIRS", "THREE_OF_A_KIND", "STRAIGHT", "FLUSH", "FULL_HOUSE",
            "FOUR_OF_A_KIND", "STRAIGHT_FLUSH"
    };

    private final int category;
    private final long score;
    private final List<Card> cards;

    private HandRank(int category, long score, List<Card> cards) {
        this.category = category;
        this.score = score;
        this.cards = cards;
    }

    public int getCategory() {
        return category;
    }

    /** The five cards that make the hand. */
    public List<Card> getCards() {
        return cards;
    }

    @Override
    public int compareTo(HandRank other) {
        return Long.compare(score, other.score);
    }

    /** Best hand among all five-card choices of the given cards (at least one card). */
    public static HandRank best(List<Card> all) {
        HandRank best = null;
        int n = all.size();
        if (n <= 5) {
            return rate(new ArrayList<>(all));
        }
        int[] idx = new int[5];
        for (idx[0] = 0; idx[0] < n; idx[0]++) {
            for (idx[1] = idx[0] + 1; idx[1] < n; idx[1]++) {
                for (idx[2] = idx[1] + 1; idx[2] < n; idx[2]++) {
                    for (idx[3] = idx[2] + 1; idx[3] < n; idx[3]++) {
                        for (idx[4] = idx[3] + 1; idx[4] < n; idx[4]++) {
                            List<Card> five = new ArrayList<>(5);
                            for (int i : idx) {
                                five.add(all.get(i));
                            }
                            HandRank rank = rate(five);
                            if (best == null || rank.compareTo(best) > 0) {
                                best = rank;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    private static HandRank rate(List<Card> five) {
        int[] counts = new int[15];
        boolean flush = five.size() == 5;
        for (Card card : five) {
            counts[card.getRank()]++;
            if (card.getSuit() != five.get(0).getSuit()) {
                flush = false;
            }
        }
        // ranks ordered by (count, rank), highest first
        Integer[] ranks = new Integer[five.size()];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = five.get(i).getRank();
        }
        Arrays.sort(ranks, (a, b) -> counts[a] != counts[b] ? counts[b] - counts[a] : b - a);
        int straightHigh = 0;
        if (five.size() == 5 && counts[ranks[0]] == 1) {
            if (ranks[0] - ranks[4] == 4) {
                straightHigh = ranks[0];
            } else if (ranks[0] == 14 && ranks[1] == 5) {
                straightHigh = 5;
            }
        }
        int first = counts[ranks[0]];
        int second = first < ranks.length ? counts[ranks[first]] : 0;
        int category;
        if (straightHigh > 0 && flush) {
            category = 8;
        } else if (first == 4) {
            category = 7;
        } else if (first == 3 && second == 2) {
            category = 6;
        } else if (flush) {
            category = 5;
        } else if (straightHigh > 0) {
            category = 4;
        } else if (first == 3) {
            category = 3;
        } else if (first == 2 && second == 2) {
            category = 2;
        } else if (first == 2) {
            category = 1;
        } else {
            category = 0;
        }
        long score = category;
        if (straightHigh > 0) {
            score = score * 15 + straightHigh;
            for (int i = 1; i < 5; i++) {
                score *= 15;
            }
        } else {
            for (int i = 0; i < 5; i++) {
                score = score * 15 + (i < ranks.length ? ranks[i] : 0);
            }
        }
        return new HandRank(category, score, five);
    }
}
