package com.melsaro.mobilepoker.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

import org.java_websocket.WebSocket;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game server's history of the members from before this run, read from a demo data
 * file: table sessions (their hands dealt here from a deck shuffled by the session's seed into the
 * records), true rakeback periods and refer-a-friend bonuses; and the unlocking of the gifts these pay.
 */
class History {

    static final String DEFAULT_FILE = "stubs/server/history.json";

    /** A table session of a member. */
    static class Session {
        int id;
        int account;
        String type;
        String table;
        String startedAt;
        int hands;
    }

    /** A gift: a rakeback period (rake times multiplier) or, with a friend, a referral bonus paid once its progress is 100. */
    static class Gift {
        int id;
        int account;
        String from;
        String to;
        long rake;
        double multiplier;
        int friend;
        String friendName;
        long amount;
        int progress;
        boolean paid;
    }

    private List<Session> sessions = new ArrayList<>();
    private List<Gift> gifts = new ArrayList<>();

    static History read(Path file, Records records) throws IOException {
        History history;
        try (Reader reader = Files.newBufferedReader(file)) {
            history = new Gson().fromJson(reader, History.class);
        }
        for (Session session : history.sessions) {
            LocalDateTime start = LocalDateTime.parse(session.startedAt.replace(' ', 'T'));
            for (int i = 0; i < session.hands; i++) {
                List<Card> deck = Card.shuffledDeck(new Random(session.id * 1000L + i));
                List<Card> mine = new ArrayList<>(deck.subList(0, 7));
                List<Card> theirs = new ArrayList<>(deck.subList(2, 9));
                int result = Integer.signum(HandRank.best(mine).compareTo(HandRank.best(theirs)));
                long pot = (2 + deck.get(9).getRank() * 3L) * 100;
                records.addHand(session.account, new Records.HandRecord(session.id * 1000L + i, session.id,
                        Lobby.CURRENCY_USD, mine.subList(0, 2), start.plusMinutes(2L * i).toString().replace('T', ' '),
                        pot, result > 0 ? "you" : result < 0 ? "opponent" : "split", result * pot / 2,
                        deck.get(10).getRank() > 9, pot / 20, mine.subList(2, 7)));
            }
        }
        return history;
    }

    /** The member's sessions of a type, newest first: the last count of them, or those between two yyyy-MM-dd dates. */
    JsonArray tableSessions(Account account, Records records, Lobby.Currency currency, Map<String, String> query) {
        JsonArray list = new JsonArray();
        int count = Integer.parseInt(query.getOrDefault("count", "1000"));
        for (int i = sessions.size() - 1; i >= 0 && list.size() < count; i--) {
            Session session = sessions.get(i);
            String day = session.startedAt.substring(0, 10);
            if (session.account == account.getId() && session.type.equals(query.get("type")) && (!query.containsKey("from")
                    || day.compareTo(query.get("from")) >= 0 && day.compareTo(query.get("to")) <= 0)) {
                List<Records.HandRecord> hands = records.getHands(account.getId(), session.id);
                JsonObject json = new JsonObject();
                json.addProperty("id", session.id);
                json.addProperty("tableName", session.table);
                json.addProperty("startedAt", session.startedAt);
                json.addProperty("numberOfHands", hands.size());
                json.addProperty("balance", currency.format(hands.stream().mapToLong(hand -> hand.balance).sum()));
                list.add(json);
            }
        }
        return list;
    }

    JsonArray rakebackHistory(Account account, Lobby.Currency currency) {
        JsonArray list = new JsonArray();
        for (Gift gift : gifts) {
            if (gift.account == account.getId() && gift.friendName == null) {
                JsonObject json = new JsonObject();
                json.addProperty("id", gift.id);
                json.addProperty("dateTimeFrom", gift.from);
                json.addProperty("dateTimeTo", gift.to);
                json.addProperty("rakebackAmount", currency.format(amount(gift)));
                json.addProperty("rakebackAmountRaw", amount(gift));
                json.addProperty("multiplier", gift.multiplier);
                json.addProperty("paid", gift.paid);
                list.add(json);
            }
        }
        return list;
    }

    private static long amount(Gift gift) {
        return gift.friendName == null ? Math.round(gift.rake * gift.multiplier) : gift.amount;
    }

    /** Sent at login: the referral bonuses, and the rakeback level from the rake of the member's hands. */
    void loggedIn(GameSocket socket, WebSocket conn, Account account, Records records) {
        socket.send(conn, RequestType.RAF_BONUSES, referrals(account));
        long rake = records.getHands(account.getId(), 0).stream().mapToLong(hand -> hand.rakePaid).sum();
        int level = (int) Math.min(5, 1 + rake / 5000);
        JsonObject status = new JsonObject();
        status.addProperty("currencyId", Lobby.CURRENCY_USD);
        status.addProperty("level", level);
        status.addProperty("rewardPercentage", 10.0 * level);
        status.addProperty("rewardPercentageNextLevel", 10.0 * Math.min(5, level + 1));
        status.addProperty("progress", level == 5 ? 100 : (int) (rake % 5000 / 50));
        socket.send(conn, RequestType.PLAYER_LEVEL_STATUS, status);
    }

    private JsonArray referrals(Account account) {
        JsonArray list = new JsonArray();
        for (Gift gift : gifts) {
            if (gift.account == account.getId() && gift.friendName != null) {
                JsonObject json = new JsonObject();
                json.addProperty("id", gift.id);
                json.addProperty("currency", Lobby.CURRENCY_USD);
                json.addProperty("progress", gift.progress);
                json.addProperty("amountTotal", gift.amount);
                json.addProperty("unlocked", gift.paid);
                JsonObject bonus = json.deepCopy();
                bonus.addProperty("idMember", gift.friend);
                bonus.addProperty("username", gift.friendName);
                bonus.addProperty("expectedAmount", gift.amount);
                bonus.add("referrerGift", json);
                list.add(bonus);
            }
        }
        return list;
    }

    /** Pays a gift of the member not yet paid; a referral only once its progress is 100. */
    void unlock(GameSocket socket, WebSocket conn, Messages messages, Account account, Records records, int giftId) {
        for (Gift gift : gifts) {
            if (gift.id == giftId && gift.account == account.getId() && !gift.paid && (gift.friendName == null || gift.progress >= 100)) {
                gift.paid = true;
                account.addBalance(Lobby.CURRENCY_USD, amount(gift));
                records.addTransaction(account, "extra", Lobby.CURRENCY_USD, "Bonus " + giftId, amount(gift));
                JsonObject unlocked = new JsonObject();
                unlocked.addProperty("giftId", giftId);
                unlocked.addProperty("currency", Lobby.CURRENCY_USD);
                unlocked.addProperty("amount", amount(gift));
                socket.send(conn, RequestType.GIFT_UNLOCK, unlocked);
                socket.send(conn, RequestType.PLAYER_BALANCE, messages.balances(account));
                socket.send(conn, RequestType.RAF_BONUSES, referrals(account));
                return;
            }
        }
        socket.send(conn, RequestType.ERROR, messages.error(ErrorType.GIFT_UNLOCK_ERROR, "No such gift to unlock"));
    }
}
