package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the game server's state, all in memory: the demo accounts, the currencies, the tables
 * and the history records. Whoever changes or reads it holds {@link #lock}.
 */
public class Lobby {

    /** A currency the server plays in: amounts are whole units, multiplier of them make one shown unit. */
    public static class Currency {
        final int id;
        final String name;
        final String symbol;
        final int multiplier;

        Currency(int id, String name, String symbol, int multiplier) {
            this.id = id;
            this.name = name;
            this.symbol = symbol;
            this.multiplier = multiplier;
        }

        /** The amount as a player reads it, e.g. "$12.50". */
        String format(long amount) {
            return String.format(Locale.US, "%s%d.%02d", amount < 0 ? "-" + symbol : symbol,
                    Math.abs(amount) / multiplier, Math.abs(amount) % multiplier * 100 / multiplier);
        }
    }

    public static final int CURRENCY_USD = 1;

    final Object lock = new Object();
    final Accounts accounts;
    final Records records = new Records();
    final List<Currency> currencies = new ArrayList<>();
    final List<Table> tables = new ArrayList<>();
    /** Avatars the members uploaded, by file name. */
    final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    final AppUpdates appUpdates = new AppUpdates();
    /** The settings the operator changed, over the skin's (SettingsData field names). */
    final JsonObject settings = new JsonObject();
    /** The lobby's chat so far (ChatData). */
    final JsonArray lobbyChat = new JsonArray();
    /** The members' history from before this run (the demo data file). */
    History history;
    /** The members' answers to the operator's questions (YES or NO), by answer id. */
    final Map<Integer, String> answers = new ConcurrentHashMap<>();
    /** The tournaments each member registered in (TournamentSummaries), by account id. */
    final Map<Integer, JsonArray> registrations = new ConcurrentHashMap<>();
    /** The themes the operator promotes, by name. */
    final Set<String> promotedThemes = ConcurrentHashMap.newKeySet();
    /** The HTTP API's trouble (the operator's): every call answered with this error status, or never (below 0); 0 for none. */
    volatile int httpTrouble;
    final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stub-server-tables");
        thread.setDaemon(true);
        return thread;
    });

    Lobby(Accounts accounts) {
        this.accounts = accounts;
        currencies.add(new Currency(CURRENCY_USD, "USD", "$", 100));
    }

    Currency getCurrency(int id) {
        for (Currency currency : currencies) {
            if (currency.id == id) {
                return currency;
            }
        }
        return currencies.get(0);
    }

    Table getTable(int id) {
        for (Table table : tables) {
            if (table.getId() == id) {
                return table;
            }
        }
        return null;
    }

    boolean onTablesAnywhere(int accountId) {
        for (Table table : tables) {
            if (table.getSeatOf(accountId) != null) {
                return true;
            }
        }
        return false;
    }

    /** Cash of the account on tables, per currency. */
    long onTables(int accountId, int currencyId) {
        long total = 0;
        for (Table table : tables) {
            Seat seat = table.getSeatOf(accountId);
            // a tournament's chips are no cash
            if (seat != null && table.getCurrencyId() == currencyId && !table.isTournament()) {
                total += seat.getChips() + seat.getHandBet();
            }
        }
        return total;
    }
}
