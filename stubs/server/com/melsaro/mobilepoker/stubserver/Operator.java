package com.melsaro.mobilepoker.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;

/**
 * Stand-in for what happens on the server's side without a request of the app: the web site's
 * login, the operator's broadcasts and questions, and a broken network between server and app.
 */
public final class Operator {

    private final Lobby lobby;
    private final GameSocket socket;

    Operator(Lobby lobby, GameSocket socket) {
        this.lobby = lobby;
        this.socket = socket;
    }

    /** The web site's login: the token that it hands the app, or null for a wrong password. */
    public String webLogin(String alias, String password) {
        synchronized (lobby.lock) {
            Account account = lobby.accounts.login(alias, password);
            return account == null ? null : account.getToken();
        }
    }

    /** A message to every member online (MessageInfoData). */
    public void broadcast(String title, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("message", message);
        synchronized (lobby.lock) {
            for (WebSocket conn : socket.sessions()) {
                socket.send(conn, RequestType.BROADCAST_MESSAGE, json);
            }
        }
    }

    /** A yes/no question (AskQuestionData, in its own dialog) to a member online; returns its answer id. */
    public int ask(String alias, String question) {
        return ask(alias, question, 0);
    }

    /** The question at a table (tableId > 0) shows in its game-commands area. */
    public int ask(String alias, String question, int tableId) {
        synchronized (lobby.lock) {
            int answerId = lobby.answers.size() + 1;
            JsonObject json = new JsonObject();
            json.addProperty("answerId", answerId);
            json.addProperty("question", question);
            json.addProperty("yesText", "Yes");
            json.addProperty("noText", "No");
            json.addProperty("displayMode", tableId > 0 ? "GAME_COMMANDS" : "DIALOG");
            json.addProperty("tableId", tableId);
            json.addProperty("timeForAnswer", 30000);
            lobby.answers.put(answerId, "");
            socket.sendTo(lobby.accounts.findByAlias(alias).getId(), RequestType.ASK_QUESTION, json);
            return answerId;
        }
    }

    /** The member's answer (YES or NO), empty while there is none. */
    public String getAnswer(int answerId) {
        return lobby.answers.get(answerId);
    }

    /** The operator publishes a new app version, which the apps of other versions are offered. */
    public void publishUpdate(String version, boolean force) {
        lobby.appUpdates.publish(version, force);
    }

    /** The operator changes a setting of the skin (a SettingsData field) for the apps that start after. */
    public void setSetting(String name, Object value) {
        synchronized (lobby.lock) {
            lobby.settings.add(name, new Gson().toJsonTree(value));
        }
    }

    /** The operator switches the skin to the tile lobby, with its casino tab, or back. */
    public void setTileLobby(boolean tileLobby) {
        setSetting("tileLobbyEnabled", tileLobby);
        setSetting("casinoEnabled", tileLobby);
    }

    /** The member has to choose a new password before it plays on. */
    public void forcePasswordChange(String alias) {
        synchronized (lobby.lock) {
            lobby.accounts.findByAlias(alias).setForceChangePassword(true);
        }
    }

    /** The member registers in a tournament on the site: its app gets the tournaments it is in (TournamentSummaries). */
    public void registerInTournament(String alias, int tableId) {
        synchronized (lobby.lock) {
            Table table = lobby.getTable(tableId);
            JsonObject json = new JsonObject();
            json.addProperty("id", tableId);
            json.addProperty("name", table.getName());
            json.addProperty("type", table.getType());
            json.addProperty("gameStartTimestamp", table.getScheduledStart());
            int accountId = lobby.accounts.findByAlias(alias).getId();
            JsonArray mine = lobby.registrations.computeIfAbsent(accountId, id -> new JsonArray());
            mine.add(json);
            socket.sendTo(accountId, RequestType.TOURNAMENT_REGISTRATION, mine);
        }
    }

    /**
     * The server's schedule starts a tournament: its registered members, and the demo members named to fill
     * it, take seats with the starting chips; its table opens on the members' apps and deals as a ring does.
     */
    public void startTournament(int tableId, String... demoPlayers) {
        synchronized (lobby.lock) {
            Table table = lobby.getTable(tableId);
            java.util.List<Account> entrants = new java.util.ArrayList<>();
            java.util.List<JsonObject> entries = new java.util.ArrayList<>();
            lobby.registrations.forEach((accountId, mine) -> mine.forEach(entry -> {
                if (entry.getAsJsonObject().get("id").getAsInt() == tableId) {
                    entrants.add(lobby.accounts.findById(accountId));
                    entries.add(entry.getAsJsonObject());
                }
            }));
            int members = entrants.size();
            for (String alias : demoPlayers) {
                entrants.add(lobby.accounts.findByAlias(alias));
            }
            JsonArray players = new JsonArray();
            for (Account entrant : entrants) {
                JsonObject player = new JsonObject();
                player.addProperty("idPlayer", entrant.getId());
                player.addProperty("name", entrant.getAlias());
                player.addProperty("nbChips", table.getMaxBuyIn());
                players.add(player);
            }
            JsonObject information = new JsonObject();
            information.addProperty("idTournament", tableId);
            information.add("playerDataList", players);
            JsonObject level = new JsonObject();
            level.addProperty("level", 1);
            level.addProperty("smallBlindAmount", table.getSmallBlind());
            // each member's tournament as it starts: the table's summary, its first level and everyone's chips
            for (int i = 0; i < entries.size(); i++) {
                JsonObject entry = entries.get(i);
                socket.getMessages().ringSummary(table).entrySet().forEach(field -> entry.add(field.getKey(), field.getValue()));
                // no dealer to tip at a tournament's table
                entry.addProperty("tipEnabled", false);
                // it starts now, whatever its schedule said
                entry.addProperty("gameStartTimestamp", System.currentTimeMillis());
                entry.add("blindLevelData", level);
                entry.addProperty("nbPlayersActive", entrants.size());
                entry.add("tournamentInformationData", information);
                JsonObject chips = Json.currency(lobby.getCurrency(table.getCurrencyId()));
                chips.addProperty("tournament", true);
                entry.add("chipsCurrency", chips);
                if (table.getType() == TableType.SPIN_N_GO.getValue()) {
                    // the prize multiplier the spin & go drew as it started
                    entry.addProperty("spinNGoMultiplier", new int[] {2, 3, 5, 10}[new java.util.Random().nextInt(4)]);
                }
                socket.sendTo(entrants.get(i).getId(), RequestType.TOURNAMENT_REGISTRATION, lobby.registrations.get(entrants.get(i).getId()));
            }
            for (int i = 0; i < entrants.size(); i++) {
                table.seatEntrant(entrants.get(i), i >= members);
            }
        }
    }

    /** The tournament offers a member seated at its table an add-on: the chips, for the price (ASK_PLAYER_ADD_ON). */
    public void offerAddOn(String alias, int tableId, long chips, long price) {
        synchronized (lobby.lock) {
            int playerId = lobby.accounts.findByAlias(alias).getId();
            lobby.getTable(tableId).offerAddOn(playerId, chips, price);
            JsonObject json = new JsonObject();
            json.addProperty("tableId", tableId);
            json.addProperty("chips", chips);
            json.addProperty("price", price);
            socket.sendTo(playerId, RequestType.ASK_PLAYER_ADD_ON, json);
        }
    }

    /** Whether the tournament lets its busted members enter again. */
    public void setReEntry(int tableId, boolean on) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setReEntry(on);
        }
    }

    /** The next hand at the table deals these cards first, in dealing order (as "As 2c Ah"). */
    public void stackDeck(int tableId, String cards) {
        java.util.List<Card> stacked = new java.util.ArrayList<>();
        for (String card : cards.split(" ")) {
            stacked.add(new Card("??23456789TJQKA".indexOf(card.charAt(0)), "cdhs".indexOf(card.charAt(1))));
        }
        synchronized (lobby.lock) {
            lobby.getTable(tableId).stack(stacked);
        }
    }

    /** The tournament director turns hand-for-hand play on or off at a tournament's table. */
    public void setHandForHand(int tableId, boolean on) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", tableId);
        json.addProperty("enabled", on);
        synchronized (lobby.lock) {
            lobby.getTable(tableId).getSeats().forEach(seat -> socket.sendTo(seat.getPlayerId(), RequestType.HAND_FOR_HAND, json));
        }
    }

    /** The operator promotes a theme: the apps that start after announce it once. */
    public void promoteTheme(String name) {
        lobby.promotedThemes.add(name);
    }

    /** The member's session ends on the server's side (FORCED_LOGOUT), as when it logs in elsewhere. */
    public void forceLogout(String alias) {
        synchronized (lobby.lock) {
            for (WebSocket conn : socket.sessions()) {
                GameSocket.Session session = conn.getAttachment();
                if (session.account != null && session.account.getAlias().equals(alias)) {
                    socket.logout(session);
                    socket.send(conn, RequestType.FORCED_LOGOUT, null);
                }
            }
        }
    }

    /** A member writes in the lobby's chat from the site: every app online gets it (ChatData, no table). */
    public void lobbyChat(String alias, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", 0);
        json.addProperty("playerName", alias);
        json.addProperty("message", message);
        synchronized (lobby.lock) {
            lobby.lobbyChat.add(json);
            for (WebSocket conn : socket.sessions()) {
                socket.send(conn, RequestType.CHAT, json);
            }
        }
    }

    /** The operator opens another currency to play in, for the members who log in after. */
    public void addCurrency(int id, String name, String symbol) {
        synchronized (lobby.lock) {
            lobby.currencies.add(new Lobby.Currency(id, name, symbol, 100));
        }
    }

    /** A seat the member waited for at that table came free and is its (WaitingPlayerSeatedData). */
    public void seatFromWaitingList(String alias, int tableId) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", tableId);
        synchronized (lobby.lock) {
            socket.sendTo(lobby.accounts.findByAlias(alias).getId(), RequestType.WAITING_PLAYER_SEATED, json);
        }
    }

    /** The member's account needs aligning on the operator's site, or no longer (ExternalAlignmentData). */
    public void setExternalAlignment(String alias, boolean needed) {
        JsonObject json = new JsonObject();
        json.addProperty("shouldAppear", needed);
        synchronized (lobby.lock) {
            socket.sendTo(lobby.accounts.findByAlias(alias).getId(), RequestType.EXTERNAL_ALIGNMENT_STATUS, json);
        }
    }

    /** The HTTP API fails: it answers every call with that error status, or, below 0, never; 0 mends it. */
    public void breakHttpApi(int status) {
        lobby.httpTrouble = status;
    }

    /** The network fails: every game link breaks without a closing handshake. */
    public void cutLinks() {
        for (WebSocket conn : socket.getConnections()) {
            conn.closeConnection(CloseFrame.ABNORMAL_CLOSE, "link lost");
        }
    }

    /** The time a player has for its turn before it is folded and sat out, at every table. */
    public void setTurnMillis(long millis) {
        synchronized (lobby.lock) {
            for (Table table : lobby.tables) {
                table.setTurnTimeoutMillis(millis);
            }
        }
    }

    /** How long the demo players think before they play, at every table. */
    public void setDemoMillis(long millis) {
        synchronized (lobby.lock) {
            for (Table table : lobby.tables) {
                table.setDemoMillis(millis);
            }
        }
    }

    /** The time bank of every seat at every table: the time a turn runs on, once, after it ran out. */
    public void setTimeBank(long millis) {
        synchronized (lobby.lock) {
            for (Table table : lobby.tables) {
                table.setTimeBankMillis(millis);
            }
        }
    }

    /** The call time at every table: how long a player stays after it took a seat. */
    public void setCallTime(long millis) {
        synchronized (lobby.lock) {
            for (Table table : lobby.tables) {
                table.setCallTimeMillis(millis);
            }
        }
    }

    /** The table's jackpot, won by the first showdown whose winning hand is of the category (HandRank) or better. */
    public void setJackpot(int tableId, long amount, String lowestHand) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setJackpot(amount, java.util.Arrays.asList(HandRank.CATEGORIES).indexOf(lowestHand));
        }
    }

    /** The operator puts a bounty on a table, which the next pot's winner there collects. */
    public void setBounty(int tableId, long amount) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setBounty(amount);
        }
    }

    /** The operator runs the 72 side game at a ring table, at that stake in big blinds, for the apps that list it after. */
    public void setSeventyTwo(int tableId, double bigBlinds) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setSeventyTwo(bigBlinds);
        }
    }

    /** The server found the member's hand won holding 7-2: the 72 side game pays it its stake from every other seat. */
    public void seventyTwoWon(String alias, int tableId) {
        synchronized (lobby.lock) {
            Table table = lobby.getTable(tableId);
            Seat seat = table.getSeatOf(lobby.accounts.findByAlias(alias).getId());
            JsonObject json = new JsonObject();
            json.addProperty("tableId", tableId);
            json.addProperty("seatId", seat.getPosition());
            json.addProperty("playerId", seat.getPlayerId());
            json.addProperty("amount", Math.round(table.getBigBlind() * table.getSeventyTwo() * (table.getSeatedCount() - 1)));
            for (int playerId : table.getAudience()) {
                socket.sendTo(playerId, RequestType.SEVENTY_TWO_INFO, json);
            }
        }
    }

    /** The operator makes a ring table mixed, naming the variants it rotates, for the apps that list it after. */
    public void setMixed(int tableId, int rotateEvery, int... variants) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setMixed(rotateEvery, variants);
        }
    }

    /** A seated member's link dropped: the table shows its disconnection protection for the seconds. */
    public void disconnectionProtection(String alias, int tableId, long seconds) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", tableId);
        json.addProperty("playerId", lobby.accounts.findByAlias(alias).getId());
        json.addProperty("reconnectTimeSeconds", seconds);
        synchronized (lobby.lock) {
            for (int playerId : lobby.getTable(tableId).getAudience()) {
                socket.sendTo(playerId, RequestType.DISCONNECTION_PROTECTION, json);
            }
        }
    }

    /** The demo player whose turn it is at the table plays now. */
    public void playDemoTurn(int tableId) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).playDemoTurn();
        }
    }

    /** The server awards a member seated at a table a bounty spell (a BountySpellVariant's name) to cast there. */
    public void awardSpell(String alias, int tableId, String variant) {
        synchronized (lobby.lock) {
            socket.getMessages().awardSpell(lobby.getTable(tableId), lobby.accounts.findByAlias(alias).getId(), variant);
        }
    }

    /** The operator turns rabbit hunting on or off at a table. */
    public void setRabbitHunting(int tableId, boolean on) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setRabbitHunting(on);
        }
    }

    /** The anti-bot check of a member seated at a table (AntiBotQuestionData); the stand-in checks its answer. */
    public void antiBot(String alias, int tableId, String question, int rightAnswer, String... answers) {
        synchronized (lobby.lock) {
            int playerId = lobby.accounts.findByAlias(alias).getId();
            lobby.getTable(tableId).askAntiBot(playerId, rightAnswer);
            JsonObject json = new JsonObject();
            json.addProperty("id", playerId);
            json.addProperty("tableId", tableId);
            json.addProperty("question", question);
            json.add("answers", new Gson().toJsonTree(answers));
            json.addProperty("timeToAnswer", 60);
            socket.sendTo(playerId, RequestType.ANTI_BOT_QUESTION, json);
        }
    }

    /** The operator makes a table all-in-or-fold, for the seats taken after. */
    public void setAllInOrFold(int tableId, boolean on) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).setAllInOrFold(on);
        }
    }

    /** Whether the member is on the waiting list of the table. */
    public boolean isWaiting(String alias, int tableId) {
        synchronized (lobby.lock) {
            return lobby.getTable(tableId).isWaiting(lobby.accounts.findByAlias(alias));
        }
    }

    /** A member leaves a table (its seat frees at the hand's end). */
    public void leaveTable(String alias, int tableId) {
        synchronized (lobby.lock) {
            lobby.getTable(tableId).leave(lobby.accounts.findByAlias(alias).getId());
        }
    }

    /** The operator opens a ring table (blinds 5/10, six seats) of a variant, for the apps that list it after. */
    public void openTable(int id, String name, int variant) {
        synchronized (lobby.lock) {
            socket.addTable(new Table(id, name, TableType.RING.getValue(), variant, Lobby.CURRENCY_USD, 5, 10, 6, null));
        }
    }

    /** The operator opens a spin & go (hold'em, blinds 50/100, three seats), for the members it registers after. */
    public void openSpinAndGo(int id, String name) {
        synchronized (lobby.lock) {
            socket.addTable(new Table(id, name, TableType.SPIN_N_GO.getValue(), Tables.VARIANT_HOLDEM, Lobby.CURRENCY_USD, 50, 100, 3, null));
        }
    }

    /** A demo member sits down at a table with the largest buy-in; the stand-in plays its hands (check or call). */
    public void seatDemoPlayer(String alias, int tableId) {
        synchronized (lobby.lock) {
            Table table = lobby.getTable(tableId);
            table.seatDemoPlayer(lobby.accounts.findByAlias(alias), table.getMaxBuyIn());
        }
    }
}
