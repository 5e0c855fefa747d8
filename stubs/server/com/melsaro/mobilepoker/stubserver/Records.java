package com.melsaro.mobilepoker.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the game server's history store: the money movements (transactions) and the hands
 * each account played, recorded in memory as they happen, from which the HTTP API answers.
 */
public class Records {

    /** One money movement of an account. */
    public static class TransactionRecord {
        final long id;
        final String category;
        final int currencyId;
        final String date;
        final String description;
        final long amount;
        final long balance;

        TransactionRecord(long id, String category, int currencyId, String date, String description, long amount,
                          long balance) {
            this.id = id;
            this.category = category;
            this.currencyId = currencyId;
            this.date = date;
            this.description = description;
            this.amount = amount;
            this.balance = balance;
        }
    }

    /** One hand an account took part in. */
    public static class HandRecord {
        final long handId;
        final int sessionId;
        final int currencyId;
        final List<Card> cards;
        final String startedAt;
        final long mainPot;
        final String mainPotWinners;
        final long balance;
        final boolean voluntarilyPutIn;
        final long rakePaid;
        final List<Card> board;

        HandRecord(long handId, int sessionId, int currencyId, List<Card> cards, String startedAt, long mainPot,
                   String mainPotWinners, long balance, boolean voluntarilyPutIn, long rakePaid, List<Card> board) {
            this.handId = handId;
            this.sessionId = sessionId;
            this.currencyId = currencyId;
            this.cards = cards;
            this.startedAt = startedAt;
            this.mainPot = mainPot;
            this.mainPotWinners = mainPotWinners;
            this.balance = balance;
            this.voluntarilyPutIn = voluntarilyPutIn;
            this.rakePaid = rakePaid;
            this.board = board;
        }
    }

    private final Map<Integer, List<TransactionRecord>> transactions = new HashMap<>();
    private final Map<Integer, List<HandRecord>> hands = new HashMap<>();
    private long nextTransactionId = 1;

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public synchronized void addTransaction(Account account, String category, int currencyId, String description,
                                            long amount) {
        transactions.computeIfAbsent(account.getId(), k -> new ArrayList<>()).add(0, new TransactionRecord(
                nextTransactionId++, category, currencyId, now(), description, amount,
                account.getBalance(currencyId)));
    }

    /** Newest first; "balance" is every category. */
    public synchronized List<TransactionRecord> getTransactions(int accountId, String category, int currencyId) {
        List<TransactionRecord> list = new ArrayList<>();
        for (TransactionRecord record : transactions.getOrDefault(accountId, new ArrayList<>())) {
            if (record.currencyId == currencyId && ("balance".equals(category) || record.category.equals(category))) {
                list.add(record);
            }
        }
        return list;
    }

    public synchronized void addHand(int accountId, HandRecord record) {
        hands.computeIfAbsent(accountId, k -> new ArrayList<>()).add(0, record);
    }

    /** Whether any account played the hand. */
    public synchronized boolean handExists(long handId) {
        for (List<HandRecord> list : hands.values()) {
            for (HandRecord record : list) {
                if (record.handId == handId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Newest first; sessionId 0 means every session. */
    public synchronized List<HandRecord> getHands(int accountId, int sessionId) {
        List<HandRecord> list = new ArrayList<>();
        for (HandRecord record : hands.getOrDefault(accountId, new ArrayList<>())) {
            if (sessionId == 0 || record.sessionId == sessionId) {
                list.add(record);
            }
        }
        return list;
    }
}
