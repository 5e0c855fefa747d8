package com.melsaro.mobilepoker.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's message handling: answers each client request from the lobby's
 * state and turns the tables' events into the client's messages, built with the field names of the
 * client's data classes. Called with the lobby's lock held.
 */
class Messages implements TableOutput {

    private final Lobby lobby;
    private final GameSocket socket;
    private final Replays replays;

    Messages(Lobby lobby, GameSocket socket) {
        this.lobby = lobby;
        this.socket = socket;
        this.replays = new Replays(lobby, socket);
    }

    // ================================================================ requests

    void handle(WebSocket conn, GameSocket.Session session, RequestType type, JsonObject data) {
        Account account = session.account;
        int tableId = GameSocket.integer(data, "tableId", -1);
        Table table = lobby.getTable(tableId);
        switch (type) {
            case LOGOUT:
                for (Table each : lobby.tables) {
                    each.leave(account.getId());
                }
                socket.logout(session);
                playersOnline();
                break;
            case LIVE_LOBBY:
                session.liveLobby = data.has("subscribe") && data.get("subscribe").getAsBoolean();
                String lobbyType = GameSocket.string(data, "tableType");
                session.lobbyType = lobbyType == null ? TableType.ALL : TableType.valueOf(lobbyType);
                if (session.liveLobby) {
                    socket.send(conn, RequestType.LIVE_LOBBY, ringSummaries(session.lobbyType));
                    socket.send(conn, RequestType.TABLE_FILTERS, tableFilters());
                    // the skin's popup names a tournament: once its list is there the app shows the popup
                    JsonElement popupTournament = lobby.settings.get("popupIdTournament");
                    if (popupTournament != null && lobby.getTable(popupTournament.getAsInt()) != null
                            && session.lobbyType.getValue() == lobby.getTable(popupTournament.getAsInt()).getType()) {
                        socket.send(conn, RequestType.TOURNAMENT_REGISTRATION_POPUP, new JsonObject());
                    }
                }
                break;
            case LIVE_LOBBY_SELECTED:
                boolean subscribe = data.has("subscribe") && data.get("subscribe").getAsBoolean();
                session.selectedTable = subscribe ? tableId : -1;
                if (subscribe && table != null) {
                    socket.send(conn, RequestType.DEALER_TIP_STATUS, dealerTip(conn, table));
                    socket.send(conn, RequestType.TABLE_INFORMATION, tableInformation(table, account.getId()));
                }
                break;
            case CHECK_TABLE_PASSWORD:
                boolean valid = table != null && table.checkPassword(GameSocket.string(data, "password"));
                if (valid) {
                    session.passwordsGiven.add(tableId);
                }
                JsonObject check = new JsonObject();
                check.addProperty("valid", valid);
                check.addProperty("tableId", tableId);
                check.addProperty("tournamentId", 0);
                socket.send(conn, RequestType.CHECK_TABLE_PASSWORD, check);
                break;
            case JOIN_TABLE:
                joinTable(conn, session, table, GameSocket.integer(data, "seatPosition", -1));
                break;
            case LEAVE_TABLE:
                replays.stop(conn);
                if (table != null) {
                    table.leave(account.getId());
                    sendBalances(account);
                }
                break;
            case BUY_CHIPS:
                if (table != null) {
                    String error = table.getSeatOf(account.getId()) == null
                            ? table.takeSeat(account, -1, GameSocket.number(data, "amount", 0))
                            : table.buyChips(account, GameSocket.number(data, "amount", 0));
                    if (error != null) {
                        socket.send(conn, RequestType.ERROR, error(Table.NOT_ENOUGH_MONEY.equals(error)
                                ? ErrorType.NOT_ENOUGH_FUNDS_ERROR : ErrorType.UNKNOWN, error));
                    }
                    sendBalances(account);
                }
                break;
            case CHANGE_PLAYER_STATUS:
                if (table != null) {
                    PlayerStatus status = PlayerStatus.getByValue(GameSocket.integer(data, "status", -1));
                    if (status == PlayerStatus.LEAVE_SEAT) {
                        table.leaveSeat(account.getId());
                        sendBalances(account);
                    } else if (status == PlayerStatus.READY || status == PlayerStatus.SIT_OUT) {
                        table.setSittingOut(account.getId(), status == PlayerStatus.SIT_OUT);
                    }
                }
                break;
            case PLAYER_ACTION:
                // a move that is not taken (out of turn, too small) changes nothing: the table's
                // state that every player gets says whose turn it is and what it has to call
                if (table != null && GameSocket.string(data, "action") != null) {
                    table.act(account.getId(), Table.Action.valueOf(GameSocket.string(data, "action")),
                            GameSocket.number(data, "amount", 0));
                }
                break;
            case CHAT:
                int emoticonId = GameSocket.integer(data, "emoticonId", 0);
                if (table != null && emoticonId >= FIRST_GIF && emoticonId < EMOTICONS.length && gifsLeft(tableId, account) <= 0) {
                    JsonObject refused = new JsonObject();
                    refused.addProperty("error", "MAX_REACHED");
                    socket.send(conn, RequestType.CHAT_ERROR, refused);
                } else if (table != null && emoticonId > 0 && emoticonId < EMOTICONS.length) {
                    JsonObject chat = new JsonObject();
                    chat.addProperty("tableId", tableId);
                    chat.addProperty("playerId", account.getId());
                    chat.addProperty("playerName", account.getAlias());
                    chat.addProperty("message", EMOTICONS[emoticonId]);
                    chat.add("emoticonInfo", emoticon(emoticonId, conn));
                    for (int viewer : table.getAudience()) {
                        if (!mutes.contains(viewer + ":" + account.getId())) {
                            socket.sendTo(viewer, RequestType.CHAT, chat);
                        }
                    }
                    if (emoticonId >= FIRST_GIF) {
                        gifsSent.merge(tableId + ":" + account.getId(), 1, Integer::sum);
                        emoticonCount(conn, table, account);
                    }
                } else if (table != null && GameSocket.string(data, "message") != null) {
                    JsonObject chat = new JsonObject();
                    chat.addProperty("tableId", tableId);
                    chat.addProperty("playerId", account.getId());
                    chat.addProperty("playerName", account.getAlias());
                    chat.addProperty("message", GameSocket.string(data, "message"));
                    toTable(table, RequestType.CHAT, chat);
                }
                break;
            case SET_AUTO_MUCK:
            case SET_JUMP_TO_TABLE:
                String preference = type == RequestType.SET_AUTO_MUCK ? "autoMuck" : "jumpToTable";
                account.getPreferences().addProperty(preference, data.has(preference) && data.get(preference).getAsBoolean());
                socket.send(conn, RequestType.MEMBER_PROFILE, memberProfile(account));
                break;
            case MUTE_EMOTICONS:
                // kept for the member: his table shows the player muted, and that player's emoticons no longer reach him
                String mute = account.getId() + ":" + GameSocket.integer(data, "playerId", -1);
                if (table != null && (data.has("muted") && data.get("muted").getAsBoolean() ? mutes.add(mute) : mutes.remove(mute))) {
                    socket.send(conn, RequestType.TABLE_INFORMATION, tableInformation(table, account.getId()));
                    JsonObject muted = new JsonObject();
                    muted.addProperty("tableId", tableId);
                    muted.addProperty("playerId", GameSocket.integer(data, "playerId", -1));
                    socket.send(conn, RequestType.MUTE_EMOTICONS, muted);
                }
                break;
            case SET_PLAYER_NOTE:
                String noted = String.valueOf(GameSocket.integer(data, "playerId", -1));
                account.getPreferences().getAsJsonObject("playerNotes").addProperty(noted, GameSocket.string(data, "note"));
                account.getPreferences().getAsJsonObject("playerColors").addProperty(noted, String.valueOf(GameSocket.integer(data, "color", 0)));
                socket.send(conn, RequestType.MEMBER_PREFERENCES, account.getPreferences());
                break;
            case SET_STRADDLE:
                // kept and shown; the stand-in's hands post no straddle
                boolean straddle = data.has("straddle") && data.get("straddle").getAsBoolean();
                if (table != null && (straddle ? straddles.add(tableId + ":" + account.getId()) : straddles.remove(tableId + ":" + account.getId()))) {
                    JsonObject straddleState = new JsonObject();
                    straddleState.addProperty("tableId", tableId);
                    straddleState.addProperty("straddle", straddle);
                    socket.send(conn, RequestType.SET_STRADDLE, straddleState);
                }
                break;
            case TIP_UPGRADE:
            case TIP_REPLACE:
                // the tip leaves the tipper's chips for another dealer; more than the chips is refused
                Seat tipper = table == null ? null : table.getSeatOf(account.getId());
                long tip = GameSocket.number(data, "amount", 0);
                if (tipper != null && tip > 0 && tip <= tipper.getChips()) {
                    tipper.setChips(tipper.getChips() - tip);
                    dealers.merge(tableId, type == RequestType.TIP_UPGRADE ? 1 : 2, Integer::sum);
                    toTable(table, RequestType.DEALER_TIP_STATUS, dealerTip(conn, table));
                    tableInformationToAll(table);
                }
                break;
            case GET_LOBBY_CHAT_HISTORY:
                socket.send(conn, RequestType.GET_LOBBY_CHAT_HISTORY, lobby.lobbyChat);
                break;
            case GET_PLAYER_TABLE_STATS:
                if (table != null) {
                    socket.send(conn, RequestType.GET_PLAYER_TABLE_STATS, tableStats(table));
                }
                break;
            case AVATAR_UPLOAD:
                uploadAvatar(conn, account, GameSocket.string(data, "image"));
                break;
            case IMAGE_UPLOAD:
                // the identity check wants both images; once both came, the submission is taken
                byte[] image = decode(GameSocket.string(data, "image"));
                if (image.length == 0) {
                    JsonObject refused = new JsonObject();
                    refused.addProperty("success", false);
                    socket.send(conn, RequestType.SUBMIT_GOV_ID, refused);
                } else {
                    session.imageTypes.add(GameSocket.string(data, "imageType"));
                    if (session.imageTypes.contains("IDENTIFICATION") && session.imageTypes.contains("OTHER")) {
                        session.imageTypes.clear();
                        account.setVerificationSent(true);
                        JsonObject taken = new JsonObject();
                        taken.addProperty("success", true);
                        socket.send(conn, RequestType.SUBMIT_GOV_ID, taken);
                        socket.send(conn, RequestType.MEMBER_PROFILE, memberProfile(account));
                    }
                }
                break;
            case DEPOSIT:
            case WITHDRAW:
                socket.send(conn, type, Cashier.pay(lobby.records, account, type == RequestType.DEPOSIT, data));
                sendBalances(account);
                break;
            case HAND_REPLAY:
                long handId = GameSocket.number(data, "handId", -1);
                if (!lobby.records.handExists(handId)) {
                    socket.send(conn, RequestType.ERROR, error(ErrorType.HAND_DOES_NOT_EXIST, "No such hand"));
                } else if (lobby.records.getHands(account.getId(), 0).stream().noneMatch(hand -> hand.handId == handId)) {
                    socket.send(conn, RequestType.ERROR, error(ErrorType.HAND_WAS_NOT_PLAYED_BY_USER, "Not your hand"));
                } else {
                    // the replay table looks like the hand's table (a live one's hand numbers start with its id)
                    Table handTable = lobby.getTable((int) (handId / 1000));
                    JsonObject summary = ringSummary(handTable == null ? lobby.tables.get(0) : handTable);
                    summary.addProperty("type", TableType.RING.getValue());
                    summary.addProperty("tipEnabled", false);
                    replays.start(conn, account, lobby.records.getHands(account.getId(), 0).stream()
                            .filter(hand -> hand.handId == handId).findFirst().get(), summary);
                }
                break;
            case HAND_REPLAY_CONTROL:
                replays.control(conn, GameSocket.string(data, "command"));
                break;
            case GIFT_UNLOCK:
                lobby.history.unlock(socket, conn, this, account, lobby.records, GameSocket.integer(data, "giftId", -1));
                break;
            case ACCOUNT_SET_REFERRAL:
                String referral = GameSocket.string(data, "referral");
                String result = referral == null || referral.isEmpty() ? "LEFT" : referral.equals(account.getClub()) ? "NO_CHANGE"
                        : CLUBS.contains(referral) ? "SET" : "NOT_FOUND";
                if (!result.startsWith("NO")) {
                    account.setClub(result.equals("SET") ? referral : "");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("result", result);
                answer.addProperty("clubName", account.getClub());
                answer.addProperty("referralName", referral);
                socket.send(conn, RequestType.ACCOUNT_SET_REFERRAL, answer);
                break;
            case CHANGE_PASSWORD:
                // a wrong current password changes nothing
                if (account.getPassword().equals(GameSocket.string(data, "oldPassword"))) {
                    account.changePassword(GameSocket.string(data, "newPassword"));
                    socket.send(conn, RequestType.MEMBER_PROFILE, memberProfile(account));
                }
                break;
            case INITIATE_EXTERNAL_ALIGNMENT:
                JsonObject alignment = new JsonObject();
                alignment.addProperty("url", "https://127.0.0.1/align?member=" + account.getAlias());
                socket.send(conn, RequestType.INITIATE_EXTERNAL_ALIGNMENT, alignment);
                break;
            case ASK_PLAYER_RE_ENTRY:
                Table reEntered = lobby.getTable(GameSocket.integer(data, "tournamentId", -1));
                if (reEntered != null) {
                    reEntered.answerReEntry(account.getId(), true);
                }
                break;
            case PLAY_AGAIN_REGISTRATION:
                // the tournament of that template registers the member again
                Table again = lobby.getTable(GameSocket.integer(data, "templateId", -1));
                JsonObject registered = new JsonObject();
                registered.addProperty("success", again != null);
                if (again != null) {
                    JsonArray mine = lobby.registrations.computeIfAbsent(account.getId(), id -> new JsonArray());
                    if (registration(account.getId(), again) == null) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("id", again.getId());
                        entry.addProperty("name", again.getName());
                        entry.addProperty("type", again.getType());
                        mine.add(entry);
                    }
                    socket.send(conn, RequestType.TOURNAMENT_REGISTRATION, mine);
                    registered.addProperty("tableType", TableType.getByValue(again.getType()).name());
                    registered.addProperty("tournamentId", again.getId());
                }
                socket.send(conn, RequestType.PLAY_AGAIN_REGISTRATION, registered);
                break;
            case SELECT_CARD:
                Set<Integer> marked = table == null ? null : table.mark(account.getId(), GameSocket.integer(data, "index", -1));
                if (marked != null) {
                    JsonObject select = new JsonObject();
                    select.addProperty("tableId", tableId);
                    select.addProperty("index", GameSocket.integer(data, "index", -1));
                    select.addProperty("selectedToDiscard", marked.contains(GameSocket.integer(data, "index", -1)));
                    socket.send(conn, RequestType.SELECT_CARD, select);
                    JsonObject count = new JsonObject();
                    count.addProperty("tableId", tableId);
                    count.addProperty("count", marked.size());
                    socket.send(conn, RequestType.DISCARD_CARD_COUNT, count);
                }
                break;
            case DISCARD_SELECTED_CARDS:
                if (table != null && data.has("cards")) {
                    List<Integer> indexes = new ArrayList<>();
                    data.getAsJsonArray("cards").forEach(index -> indexes.add(index.getAsInt()));
                    table.replace(account.getId(), indexes);
                }
                break;
            case SHOW_CARDS:
                List<Card> shown = table == null ? null
                        : table.answerShowCards(account.getId(), data.has("show") && data.get("show").getAsBoolean());
                if (shown != null) {
                    JsonObject reveal = tableEvent(table, null);
                    reveal.addProperty("idPlayer", account.getId());
                    reveal.add("cardDataList", Json.cards(shown));
                    toTable(table, RequestType.REVEAL_CARD, reveal);
                }
                break;
            case SPELL_ACTIVATION:
                // the request names no table: the spell is cast where the member earned it
                String variant = GameSocket.string(data, "spellVariant");
                for (Table each : lobby.tables) {
                    Map<String, String> earned = spells.get(each.getId() + ":" + account.getId());
                    if (earned != null && "NO_ACTIVATED".equals(earned.get(variant))) {
                        JsonObject spell = new JsonObject();
                        spell.addProperty("tableId", each.getId());
                        spell.addProperty("variant", variant);
                        if (each.getSeatedCount() < 3) {
                            // a spell needs three players at the table
                            spell.addProperty("error", "REJECTED_BUY_NUMBER_OF_ACTIVE_PLAYERS");
                            socket.send(conn, RequestType.SPELL_ACTIVATION_INFO, spell);
                        } else {
                            earned.put(variant, "ACTIVATED");
                            spell.addProperty("idPlayer", account.getId());
                            toTable(each, RequestType.SPELL_ACTIVATION, spell);
                            tableInformationToAll(each);
                            if (variant.equals("ROTATE_SEATS")) {
                                each.rotateSeats(account.getId(), GameSocket.integer(data, "targetPlayerId", -1));
                            }
                        }
                    }
                }
                break;
            case RABBIT_HUNTING:
                if (table != null && table.rabbitHunt(GameSocket.number(data, "handNumber", -1))) {
                    JsonObject started = new JsonObject();
                    started.addProperty("tableId", tableId);
                    started.addProperty("playerId", account.getId());
                    toTable(table, RequestType.STARTED_RABBIT_HUNTING, started);
                }
                break;
            case RUN_2_TIMES:
                // a choice for table 0 holds at every table
                for (Table each : lobby.tables) {
                    if (tableId == 0 || each == table) {
                        each.setRun2Times(account.getId(), GameSocket.string(data, "state"));
                    }
                }
                break;
            case MIX_TABLE_DETAILS:
                if (table != null && table.getMixVariants() != null) {
                    JsonObject mix = new JsonObject();
                    mix.addProperty("tableId", tableId);
                    mix.addProperty("name", table.getName());
                    mix.add("variants", new Gson().toJsonTree(table.getMixVariants()));
                    mix.addProperty("rotateEvery", table.getRotateEvery());
                    socket.send(conn, RequestType.MIX_TABLE_DETAILS, mix);
                }
                break;
            case ANTI_BOT_QUESTION:
                if (table != null) {
                    table.answerAntiBot(account.getId(), GameSocket.integer(data, "answer", -1));
                }
                break;
            case ALL_IN_OR_FOLD:
                if (table != null) {
                    Seat seat = table.getSeatOf(account.getId());
                    JsonObject aof = new JsonObject();
                    aof.addProperty("tableId", tableId);
                    aof.addProperty("visible", table.isAllInOrFold() && seat != null);
                    aof.addProperty("callAmount", seat == null ? 0 : Math.min(seat.getChips(), table.getHighestBet() - seat.getRoundBet()));
                    aof.addProperty("betAmount", seat == null ? 0 : seat.getChips());
                    socket.send(conn, RequestType.ALL_IN_OR_FOLD, aof);
                }
                break;
            case WAITING_PLAYER_SEATED:
                if (table != null) {
                    table.joinWaitingList(account);
                }
                break;
            case RESPOND_SERVER_QUESTION:
                lobby.answers.put(GameSocket.integer(data, "answerId", -1), GameSocket.string(data, "response"));
                break;
            default:
                // the other requests change nothing the stand-in keeps
                break;
        }
    }

    private void joinTable(WebSocket conn, GameSocket.Session session, Table table, int seatPosition) {
        Account account = session.account;
        if (table == null) {
            socket.send(conn, RequestType.ERROR, error(ErrorType.UNKNOWN, "No such table"));
            return;
        }
        if (table.hasPassword() && !session.passwordsGiven.contains(table.getId())) {
            socket.send(conn, RequestType.ERROR, error(ErrorType.PASSWORD_MISMATCH, "Wrong table password"));
            return;
        }
        table.watch(account.getId());
        socket.send(conn, RequestType.TABLE_INFORMATION, tableInformation(table, account.getId()));
        emoticonCount(conn, table, account);
        if (table.getSeatOf(account.getId()) == null) {
            String error = table.takeSeat(account, seatPosition, 0);
            if (error != null) {
                socket.send(conn, RequestType.ERROR, error(ErrorType.UNKNOWN, error));
            }
        }
    }

    /** The bytes of a base64 text, none when it is missing or no base64. */
    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** Keeps the uploaded PNG under a new file name and makes it the member's avatar. */
    private void uploadAvatar(WebSocket conn, Account account, String image) {
        byte[] png = decode(image);
        if (png.length == 0) {
            socket.send(conn, RequestType.ERROR, error(ErrorType.UNKNOWN, "No image"));
            return;
        }
        String name = account.getId() + "-" + (lobby.avatars.size() + 1) + ".png";
        lobby.avatars.put(name, png);
        account.setAvatar(name);
        JsonObject json = new JsonObject();
        json.addProperty("avatarFilename", name);
        socket.send(conn, RequestType.AVATAR_UPLOAD, json);
        socket.send(conn, RequestType.MEMBER_PROFILE, memberProfile(account));
        for (Table table : lobby.tables) {
            if (table.getSeatOf(account.getId()) != null) {
                tableInformationToAll(table);
            }
        }
    }

    void loggedIn(WebSocket conn, GameSocket.Session session) {
        Account account = session.account;
        JsonObject login = new JsonObject();
        login.addProperty("token", account.getToken());
        login.add("memberProfile", memberProfile(account));
        JsonArray currencies = new JsonArray();
        for (Lobby.Currency currency : lobby.currencies) {
            currencies.add(Json.currency(currency));
        }
        login.add("currencies", currencies);
        // no loyalty points currency
        login.addProperty("virtualCurrencyId", -1);
        login.add("balances", balances(account));
        JsonArray emoticons = new JsonArray();
        for (int id = 1; id < EMOTICONS.length; id++) {
            emoticons.add(emoticon(id, conn));
        }
        login.add("emoticons", emoticons);
        socket.send(conn, RequestType.LOGIN, login);
        socket.send(conn, RequestType.MEMBER_PROFILE, memberProfile(account));
        socket.send(conn, RequestType.PLAYER_BALANCE, balances(account));
        lobby.history.loggedIn(socket, conn, account, lobby.records);
        // back after a lost link: the tables the member is at as they are now
        for (Table table : lobby.tables) {
            if (table.getAudience().contains(account.getId())) {
                socket.send(conn, RequestType.TABLE_INFORMATION, tableInformation(table, account.getId()));
            }
        }
        linkChanged(account);
    }

    /** A member's link came or went: its seats show it, and the counts of who is online change. */
    void linkChanged(Account account) {
        for (Table table : lobby.tables) {
            Seat seat = table.getSeatOf(account.getId());
            if (seat != null) {
                playerStatusChanged(table, seat);
            }
        }
        playersOnline();
    }

    // ================================================================ answers

    /** The clubs a member can join by name. */
    private static final List<String> CLUBS = List.of("Aces", "Kings");

    /** The chat's emoticons, by id (0 unused): texts, then animated ones from FIRST_GIF on. */
    private static final String[] EMOTICONS = {"", "Good luck", "Nice hand", "Well played", "Thanks", "Hurry up", "Applause", "Cheers"};
    private static final int FIRST_GIF = 6;

    private static JsonObject emoticon(int id, WebSocket conn) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("text", EMOTICONS[id]);
        json.addProperty("isText", id < FIRST_GIF);
        if (id >= FIRST_GIF) {
            json.addProperty("imageUrl", httpBase(conn) + "avatars/" + (id - FIRST_GIF + 1) + ".png");
        }
        return json;
    }

    /** The HTTP address, at the port below the game socket's. */
    private static String httpBase(WebSocket conn) {
        return "http://127.0.0.1:" + (conn.getLocalSocketAddress().getPort() - 1) + "/";
    }

    JsonObject error(ErrorType type, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", type.getValue());
        error.addProperty("errorText", text);
        return error;
    }

    private JsonObject memberProfile(Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", account.getId());
        profile.addProperty("username", account.getAlias());
        profile.addProperty("avatar", account.getAvatar());
        MemberStatus status = account.isVerified() ? MemberStatus.VERIFIED
                : account.isVerificationSent() ? MemberStatus.PENDING : MemberStatus.UNVERIFIED;
        profile.addProperty("status", status.getValue());
        profile.addProperty("verified", account.isVerified());
        profile.addProperty("forceChangePassword", account.isForceChangePassword());
        profile.add("preferencesMessageData", account.getPreferences());
        return profile;
    }

    /** PlayerBalanceData of each currency: the cash and what sits on tables. */
    JsonArray balances(Account account) {
        JsonArray balances = new JsonArray();
        for (Lobby.Currency currency : lobby.currencies) {
            balances.add(balance(currency.id, AccountType.CASH, account.getBalance(currency.id)
                    + lobby.onTables(account.getId(), currency.id)));
            balances.add(balance(currency.id, AccountType.CASH_ON_TABLE, lobby.onTables(account.getId(), currency.id)));
        }
        return balances;
    }

    private static JsonObject balance(int currencyId, AccountType type, long value) {
        JsonObject balance = new JsonObject();
        balance.addProperty("currency", currencyId);
        balance.addProperty("type", type.getValue());
        balance.addProperty("value", value);
        return balance;
    }

    private void sendBalances(Account account) {
        socket.sendTo(account.getId(), RequestType.PLAYER_BALANCE, balances(account));
    }

    /** The tables of the lobby page of that type (ALL: every table). */
    JsonArray ringSummaries(TableType type) {
        JsonArray list = new JsonArray();
        for (Table table : lobby.tables) {
            // play now seats the member at a ring table
            if (type == TableType.ALL || table.getType() == type.getValue()
                    || type == TableType.PLAY_NOW && table.getType() == TableType.RING.getValue()) {
                list.add(ringSummary(table));
            }
        }
        return list;
    }

    JsonObject ringSummary(Table table) {
        JsonObject json = new JsonObject();
        json.addProperty("id", table.getId());
        json.addProperty("name", table.getName());
        json.addProperty("type", table.getType());
        // a mixed table lists as variant 100; the stand-in deals its own variant at it
        json.addProperty("variant", table.getMixVariants() != null ? 100 : table.getVariant());
        json.addProperty("limit", Tables.LIMIT_NO_LIMIT);
        json.addProperty("passwordProtected", table.hasPassword());
        JsonObject seventyTwo = new JsonObject();
        seventyTwo.addProperty("seventyTwoSideGameEnabled", table.getSeventyTwo() > 0);
        seventyTwo.addProperty("bigBlindMultiplier", table.getSeventyTwo());
        seventyTwo.addProperty("offsuitOnly", true);
        json.add("seventyTwoSideGameSettings", seventyTwo);
        json.addProperty("blind", table.getSmallBlind());
        json.addProperty("stake", Tables.stakeLevel(table.getBigBlind()));
        json.addProperty("gameSpeed", "NORMAL");
        json.addProperty("tableRun2TimesState", "NOT_SET");
        json.addProperty("enabledR2T", table.getType() == TableType.RING.getValue());
        json.addProperty("maxPlayers", table.getMaxSeats());
        json.addProperty("playerCount", table.getSeatedCount());
        json.addProperty("takeSeatMin", table.getMinBuyIn() / table.getBigBlind());
        json.addProperty("takeSeatDefault", (table.getMinBuyIn() + table.getMaxBuyIn()) / 2 / table.getBigBlind());
        json.addProperty("takeSeatMax", table.getMaxBuyIn() / table.getBigBlind());
        json.addProperty("tipEnabled", true);
        if (table.getType() != TableType.RING.getValue()) {
            // a tournament's buy-in level follows its blinds, as a ring's stake does
            json.addProperty("buyInLevel", Tables.stakeLevel(table.getBigBlind()));
            json.addProperty("tournamentStatus", table.isHandRunning() ? 3 : 1);
        }
        return json;
    }

    /** The variants the ring tables play, as the lobby's filters: one entry a currency, in the currencies' order. */
    JsonArray tableFilters() {
        JsonArray list = new JsonArray();
        for (Lobby.Currency currency : lobby.currencies) {
            JsonArray holdem = new JsonArray();
            Set<Integer> seen = new HashSet<>();
            for (Table table : lobby.tables) {
                if (table.getType() == TableType.RING.getValue() && table.getCurrencyId() == currency.id
                        && seen.add(table.getVariant())) {
                    JsonObject variant = new JsonObject();
                    variant.addProperty("variant", table.getVariant());
                    variant.addProperty("name", Tables.VARIANT_HOLDEM_NAME);
                    holdem.add(variant);
                }
            }
            JsonObject ring = new JsonObject();
            ring.add("holdemVariants", holdem);
            ring.add("omahaVariants", new JsonArray());
            ring.add("otherGameFilter", new JsonArray());
            JsonObject filters = new JsonObject();
            filters.add("ringFilters", ring);
            list.add(filters);
        }
        return list;
    }

    /** "memberId:playerId" of the players whose emoticons a member muted. */
    private final Set<String> mutes = new HashSet<>();

    /** The bounty spells earned, by "tableId:playerId": each variant's status (NO_ACTIVATED, ACTIVATED). */
    private final Map<String, Map<String, String>> spells = new HashMap<>();

    void awardSpell(Table table, int playerId, String variant) {
        spells.computeIfAbsent(table.getId() + ":" + playerId, key -> new LinkedHashMap<>()).put(variant, "NO_ACTIVATED");
        tableInformationToAll(table);
    }

    /** The animated emoticons a member may send at a table, and those each sent, by "tableId:memberId". */
    private static final int GIF_ALLOWANCE = 10;
    private final Map<String, Integer> gifsSent = new HashMap<>();

    private int gifsLeft(int tableId, Account account) {
        return GIF_ALLOWANCE - gifsSent.getOrDefault(tableId + ":" + account.getId(), 0);
    }

    private void emoticonCount(WebSocket conn, Table table, Account account) {
        JsonObject count = new JsonObject();
        count.addProperty("tableId", table.getId());
        count.addProperty("count", gifsLeft(table.getId(), account));
        socket.send(conn, RequestType.EMOTICON_COUNT, count);
    }

    /** "tableId:playerId" of the members who chose to straddle at a table. */
    private final Set<String> straddles = new HashSet<>();

    /** The dealer each table shows, by table id (none: the first). */
    private final Map<Integer, Integer> dealers = new HashMap<>();

    /** DealerTipStatusData: the dealer's picture (one of the server's) and the tips' costs. */
    private JsonObject dealerTip(WebSocket conn, Table table) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.addProperty("imageUrl", httpBase(conn) + "avatars/"
                + (dealers.getOrDefault(table.getId(), 0) % HttpApi.SERVER_AVATARS + 1) + ".png");
        json.addProperty("upgradeDealerTipAmount", table.getBigBlind() * 10);
        json.addProperty("changeDealerTipAmount", table.getBigBlind() * 50);
        return json;
    }

    /** The table as the viewer sees it: own cards shown, others' hidden until revealed. */
    JsonObject tableInformation(Table table, int viewerId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", table.getId());
        json.addProperty("status", gameStatus(table).getValue());
        json.addProperty("handNumber", table.getHandNumber());
        // -1: no previous hand
        json.addProperty("previousHandNumber", table.getPreviousHandNumber() == 0 ? -1 : table.getPreviousHandNumber());
        Seat turn = table.getTurn();
        json.addProperty("currentPlayerTurn", turn == null ? -1 : turn.getPlayerId());
        json.addProperty("smallBlind", table.getSmallBlind());
        json.addProperty("straddleAllowed", table.getType() == TableType.RING.getValue());
        json.addProperty("straddleOn", straddles.contains(table.getId() + ":" + viewerId));
        JsonArray players = new JsonArray();
        for (int position = 0; position < table.getMaxSeats(); position++) {
            Seat seat = null;
            for (Seat each : table.getSeats()) {
                if (each.getPosition() == position) {
                    seat = each;
                }
            }
            players.add(seat == null ? JsonNull.INSTANCE : player(table, seat, viewerId));
        }
        json.add("players", players);
        json.add("potDetail", potDetail(table.getPots()));
        json.add("sharedCards", Json.cards(table.getBoard()));
        json.addProperty("jackPotPrize", table.getJackpot());
        json.addProperty("ringBounty", table.getBounty());
        return json;
    }

    private JsonObject player(Table table, Seat seat, int viewerId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", seat.getPlayerId());
        json.addProperty("name", seat.getName());
        json.addProperty("avatar", seat.getAccount().getAvatar());
        json.addProperty("rank", seat.getPosition());
        json.addProperty("money", seat.getChips());
        json.addProperty("moneyBid", seat.getRoundBet());
        json.addProperty("status", playerStatus(seat).getValue());
        json.addProperty("hasFold", seat.isInHand() && seat.isFolded());
        json.addProperty("muted", mutes.contains(viewerId + ":" + seat.getPlayerId()));
        json.addProperty("dealer", table.getDealer() == seat);
        json.addProperty("playerTurnStarted", table.getTurn() == seat ? seat.getTurnStarted() : 0);
        Long callTimeEnd = table.getCallTimeEnd(seat.getPlayerId());
        if (callTimeEnd != null) {
            JsonObject callTime = new JsonObject();
            callTime.addProperty("tableId", table.getId());
            callTime.addProperty("canLeaveTable", callTimeEnd <= System.currentTimeMillis());
            callTime.addProperty("callTimeEndInMillis", callTimeEnd);
            json.add("playerCallTimeData", callTime);
        }
        JsonArray cards = new JsonArray();
        // the member's own folded cards stay his to look at until the hand ends
        if (seat.isLive() || seat.isInHand() && seat.getPlayerId() == viewerId) {
            for (Card card : seat.getCards()) {
                cards.add(seat.getPlayerId() == viewerId || seat.isRevealed() ? Json.card(card) : hiddenCard());
            }
        }
        json.add("cardDatas", cards);
        for (int index : seat.getPlayerId() == viewerId ? table.getMarked(viewerId) : new HashSet<Integer>()) {
            if (index < cards.size()) {
                cards.get(index).getAsJsonObject().addProperty("selectedForDiscard", true);
            }
        }
        List<Card> replaced = table.getReplaced(seat.getPlayerId());
        if (replaced != null) {
            JsonArray gone = new JsonArray();
            replaced.forEach(card -> gone.add(seat.getPlayerId() == viewerId ? Json.card(card) : hiddenCard()));
            json.add("replacedCards", gone);
        }
        Map<String, String> earned = spells.get(table.getId() + ":" + seat.getPlayerId());
        if (earned != null) {
            JsonArray list = new JsonArray();
            earned.forEach((variant, status) -> {
                JsonObject spell = new JsonObject();
                spell.addProperty("spellVariant", variant);
                spell.addProperty("status", status);
                list.add(spell);
            });
            JsonObject playerSpells = new JsonObject();
            playerSpells.add("earnedSpells", list);
            json.add("playerSpells", playerSpells);
        }
        return json;
    }

    private static JsonObject hiddenCard() {
        JsonObject card = new JsonObject();
        card.addProperty("hidden", true);
        return card;
    }

    private PlayerStatus playerStatus(Seat seat) {
        if (seat.isLeaving()) {
            return PlayerStatus.LEAVE_SEAT;
        }
        if (!socket.isOnline(seat.getPlayerId())) {
            return PlayerStatus.DISCONNECTED;
        }
        if (seat.getChips() == 0 && !seat.isInHand()) {
            return PlayerStatus.CASHIER;
        }
        return seat.isSittingOut() ? PlayerStatus.SIT_OUT : PlayerStatus.READY;
    }

    private static GameStatus gameStatus(Table table) {
        switch (table.getStreet()) {
            case PRE_FLOP:
                return GameStatus.PRE_FLOP;
            case FLOP:
                return GameStatus.FLOP;
            case TURN:
                return GameStatus.TURN;
            case RIVER:
                return GameStatus.RIVER;
            case SHOWDOWN:
                return GameStatus.SHOWDOWN;
            default:
                return GameStatus.WAITING;
        }
    }

    private static JsonArray potDetail(List<Long> pots) {
        JsonArray array = new JsonArray();
        for (long pot : pots) {
            JsonObject detail = new JsonObject();
            detail.addProperty("amount", pot);
            detail.addProperty("amountIncludingRake", pot);
            array.add(detail);
        }
        return array;
    }

    /** Hands played and chips won or lost by each seated player in its current sitting. */
    private JsonObject tableStats(Table table) {
        JsonArray statistics = new JsonArray();
        for (Seat seat : table.getSeats()) {
            List<Records.HandRecord> hands = lobby.records.getHands(seat.getPlayerId(), seat.getSessionId());
            long gain = 0;
            for (Records.HandRecord hand : hands) {
                gain += hand.balance;
            }
            JsonObject statistic = new JsonObject();
            statistic.addProperty("idPlayer", seat.getPlayerId());
            statistic.addProperty("name", seat.getName());
            statistic.addProperty("nbHandsPlayed", hands.size());
            statistic.addProperty("gain", gain);
            statistics.add(statistic);
        }
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.add("statistics", statistics);
        return json;
    }

    /** Counts of who is online, seated and idle, to everyone logged in. */
    void playersOnline() {
        int online = 0;
        int seated = 0;
        for (WebSocket conn : socket.sessions()) {
            online++;
            GameSocket.Session session = conn.getAttachment();
            if (session.account != null && lobby.onTablesAnywhere(session.account.getId())) {
                seated++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("playersConnected", online);
        json.addProperty("playersRing", seated);
        json.addProperty("playersTournament", 0);
        json.addProperty("playersIdles", online - seated);
        for (WebSocket conn : socket.sessions()) {
            socket.send(conn, RequestType.STATS_PLAYER_ONLINE, json);
        }
    }

    /** The lobby list again to whoever watches it, after a table's players changed. */
    private void lobbyChanged(Table table) {
        for (WebSocket conn : socket.sessions()) {
            GameSocket.Session session = conn.getAttachment();
            if (session.liveLobby) {
                socket.send(conn, RequestType.LIVE_LOBBY, ringSummaries(session.lobbyType));
            }
            if (session.selectedTable == table.getId() && session.account != null
                    && !table.getAudience().contains(session.account.getId())) {
                socket.send(conn, RequestType.TABLE_INFORMATION, tableInformation(table, session.account.getId()));
            }
        }
        playersOnline();
    }

    private void toTable(Table table, RequestType type, JsonElement data) {
        for (int playerId : table.getAudience()) {
            socket.sendTo(playerId, type, data);
        }
    }

    /** The table's state to each of its audience, each with its own view of the cards. */
    private void tableInformationToAll(Table table) {
        for (int playerId : table.getAudience()) {
            socket.sendTo(playerId, RequestType.TABLE_INFORMATION, tableInformation(table, playerId));
        }
    }

    // ================================================================ table events

    private JsonObject tableEvent(Table table, Seat seat) {
        JsonObject json = new JsonObject();
        json.addProperty("idTable", table.getId());
        if (seat != null) {
            json.addProperty("idPlayer", seat.getPlayerId());
        }
        return json;
    }

    @Override
    public void playerSeated(Table table, Seat seat) {
        tableInformationToAll(table);
        for (int playerId : table.getAudience()) {
            JsonObject json = new JsonObject();
            json.addProperty("idTable", table.getId());
            json.add("player", player(table, seat, playerId));
            socket.sendTo(playerId, RequestType.PLAYER_TAKE_SEAT, json);
        }
        lobbyChanged(table);
    }

    @Override
    public void playerBoughtChips(Table table, Seat seat, long amount) {
        lobby.records.addTransaction(seat.getAccount(), "cash_games", table.getCurrencyId(),
                "Buy-in at " + table.getName(), -amount);
        JsonObject json = tableEvent(table, seat);
        json.addProperty("amount", amount);
        json.addProperty("balance", seat.getChips());
        toTable(table, RequestType.BUY_CHIPS, json);
        tableInformationToAll(table);
        sendBalances(seat.getAccount());
    }

    @Override
    public void playerStatusChanged(Table table, Seat seat) {
        JsonObject json = tableEvent(table, seat);
        json.addProperty("status", playerStatus(seat).getValue());
        toTable(table, RequestType.PLAYER_STATUS, json);
    }

    @Override
    public void playerLeft(Table table, Seat seat, long cashedOut) {
        if (cashedOut > 0) {
            lobby.records.addTransaction(seat.getAccount(), "cash_games", table.getCurrencyId(),
                    "Cash-out at " + table.getName(), cashedOut);
        }
        JsonObject json = tableEvent(table, seat);
        toTable(table, RequestType.PLAYER_LEAVE, json);
        if (!table.getAudience().contains(seat.getPlayerId())) {
            socket.sendTo(seat.getPlayerId(), RequestType.PLAYER_LEAVE, json);
        }
        sendBalances(seat.getAccount());
        lobbyChanged(table);
    }

    @Override
    public void handStarted(Table table) {
        tableInformationToAll(table);
        JsonObject json = tableEvent(table, null);
        json.addProperty("handNumber", table.getHandNumber());
        toTable(table, RequestType.HAND_START, json);
        if (table.getMixVariants() != null) {
            // where the rotation stands: hands are numbered from 1000 * id + 1, a variant lasts rotateEvery of them
            long dealt = table.getHandNumber() - 1000L * table.getId() - 1;
            JsonObject rotation = new JsonObject();
            int rotateIndex = (int) (dealt / table.getRotateEvery() % table.getMixVariants().length);
            rotation.addProperty("variant", table.getMixVariants()[rotateIndex]);
            rotation.addProperty("rotateIndex", rotateIndex);
            rotation.addProperty("handNumber", dealt % table.getRotateEvery() + 1);
            rotation.addProperty("rotateEvery", table.getRotateEvery());
            JsonObject mix = new JsonObject();
            mix.addProperty("tableId", table.getId());
            mix.add("mixVariantTableData", rotation);
            toTable(table, RequestType.MIX_TABLE_VARIANT, mix);
        }
        JsonObject dealer = tableEvent(table, null);
        dealer.addProperty("seatId", table.getDealer().getPosition());
        toTable(table, RequestType.PLAYER_DEALER, dealer);
    }

    @Override
    public void holeCards(Table table) {
        // the cards travel in each viewer's table information; then each dealt seat is announced
        tableInformationToAll(table);
        for (Seat seat : table.getSeats()) {
            if (seat.isInHand()) {
                toTable(table, RequestType.SEND_CARD_HIDDEN, tableEvent(table, seat));
            }
        }
        for (Seat seat : table.getSeats()) {
            if (seat.isInHand()) {
                socket.sendTo(seat.getPlayerId(), RequestType.HAND_STRENGTH, handStrength(table, seat.getCards()));
            }
        }
    }

    private JsonObject handStrength(Table table, List<Card> hole) {
        List<Card> all = new ArrayList<>(hole);
        all.addAll(table.getBoard());
        HandRank rank = HandRank.best(all);
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.addProperty("value", handType(rank).getValue());
        json.add("cards", Json.cards(rank.getCards()));
        return json;
    }

    static HandType handType(HandRank rank) {
        if (rank == null) {
            return HandType.HIDDEN;
        }
        HandType type = HandType.valueOf(HandRank.CATEGORIES[rank.getCategory()]);
        if (type == HandType.STRAIGHT_FLUSH) {
            boolean ace = false;
            boolean king = false;
            for (Card card : rank.getCards()) {
                ace |= card.getRank() == 14;
                king |= card.getRank() == 13;
            }
            if (ace && king) {
                return HandType.ROYAL_FLUSH;
            }
        }
        return type;
    }

    @Override
    public void cardsReplaced(Table table, Seat seat) {
        tableInformationToAll(table);
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.addProperty("playerId", seat.getPlayerId());
        toTable(table, RequestType.PLAYER_REPLACED_CARDS, json);
    }

    @Override
    public void bid(Table table, Seat seat, long amount, Table.Bid kind) {
        tableInformationToAll(table);
        JsonObject json = tableEvent(table, seat);
        json.addProperty("amount", amount);
        json.addProperty("balance", seat.getChips());
        // a check is a call of nothing
        json.addProperty("type", kind == Table.Bid.CHECK ? "CALL" : kind.name());
        toTable(table, RequestType.PLAYER_BID, json);
    }

    @Override
    public void folded(Table table, Seat seat) {
        tableInformationToAll(table);
        toTable(table, RequestType.PLAYER_FOLD, tableEvent(table, seat));
    }

    @Override
    public void moneyReturned(Table table, Seat seat, long amount) {
        JsonObject json = tableEvent(table, seat);
        json.addProperty("amount", amount);
        toTable(table, RequestType.RETURN_BACK_MONEY, json);
    }

    @Override
    public void turnChanged(Table table, Seat seat) {
        tableInformationToAll(table);
        for (int playerId : table.getAudience()) {
            Seat own = table.getSeatOf(playerId);
            JsonObject json = tableEvent(table, null);
            json.addProperty("myId", playerId);
            json.addProperty("myTurn", seat.getPlayerId() == playerId);
            json.addProperty("playerBalance", own == null ? 0 : own.getChips());
            json.addProperty("playerAlreadyBet", own == null ? 0 : own.getRoundBet());
            json.addProperty("theHighestBet", table.getHighestBet());
            socket.sendTo(playerId, RequestType.PLAYER_TURN_CHANGE, json);
        }
    }

    @Override
    public void movedToPot(Table table, List<Long> pots) {
        tableInformationToAll(table);
        toTable(table, RequestType.MOVE_TO_POT, tableEvent(table, null));
        if (pots.size() > 1) {
            // side pots: the client draws the pots of the table information apart
            toTable(table, RequestType.SPLIT_POT, tableEvent(table, null));
        }
    }

    @Override
    public void communityCards(Table table, List<Card> dealt) {
        JsonObject status = tableEvent(table, null);
        status.addProperty("status", gameStatus(table).getValue());
        status.add("sharedCards", Json.cards(table.getBoard()));
        toTable(table, RequestType.GAME_STATUS_CHANGED, status);
        JsonObject json = tableEvent(table, null);
        List<Card> second = table.getSecondRun();
        json.add("cardsShared", Json.cards(second == null ? table.getBoard() : table.getBoard().subList(0, 5 - dealt.size())));
        if (second != null) {
            json.add("cardsFirstSeries", Json.cards(dealt));
            json.add("cardsSecondSeries", Json.cards(second));
        }
        toTable(table, RequestType.COMMUNITY_CARDS, json);
        for (Seat seat : table.getSeats()) {
            if (seat.isLive()) {
                socket.sendTo(seat.getPlayerId(), RequestType.HAND_STRENGTH, handStrength(table, seat.getCards()));
            }
        }
    }

    @Override
    public void cardsRevealed(Table table, Seat seat, HandRank rank) {
        JsonObject json = tableEvent(table, seat);
        json.add("cardDataList", Json.cards(seat.getCards()));
        toTable(table, RequestType.REVEAL_CARD, json);
    }

    @Override
    public void askShowCards(Table table, Seat seat) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        socket.sendTo(seat.getPlayerId(), RequestType.ASK_SHOW_CARD, json);
    }

    @Override
    public void askRebuy(Table table, Seat seat) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        socket.sendTo(seat.getPlayerId(), RequestType.ASK_PLAYER_REBUY, json);
    }

    @Override
    public void potWon(Table table, int potIndex, List<Seat> winners, long amountEach, HandRank rank) {
        JsonArray results = new JsonArray();
        for (Seat winner : winners) {
            JsonObject result = new JsonObject();
            result.addProperty("idPlayer", winner.getPlayerId());
            result.addProperty("handResult", handType(rank).getValue());
            result.add("cardDataList", Json.cards(rank == null ? new ArrayList<>() : rank.getCards()));
            result.addProperty("amount", amountEach);
            results.add(result);
        }
        JsonObject json = tableEvent(table, null);
        json.addProperty("indexPot", potIndex);
        json.addProperty("amount", amountEach * winners.size());
        json.add("winnersResult", results);
        toTable(table, RequestType.POT_RESULT, json);
        for (Seat winner : winners) {
            JsonObject won = tableEvent(table, winner);
            won.addProperty("amount", amountEach);
            toTable(table, RequestType.GAME_WON, won);
        }
        long jackpot = potIndex == 0 ? table.winJackpot(rank) : 0;
        if (jackpot > 0) {
            JsonObject jackpotWon = new JsonObject();
            jackpotWon.addProperty("tableId", table.getId());
            jackpotWon.addProperty("playerId", winners.get(0).getPlayerId());
            jackpotWon.addProperty("playerName", winners.get(0).getAccount().getAlias());
            jackpotWon.addProperty("amount", jackpot);
            toTable(table, RequestType.JACKPOT_WON, jackpotWon);
        }
        long bounty = potIndex == 0 ? table.collectBounty() : 0;
        if (bounty > 0) {
            JsonObject collected = new JsonObject();
            collected.addProperty("tableId", table.getId());
            collected.addProperty("playerId", winners.get(0).getPlayerId());
            collected.addProperty("amount", bounty);
            toTable(table, RequestType.BOUNTY_COLLECTED, collected);
        }
    }

    @Override
    public void timeBank(Table table, Seat seat, long millis) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.addProperty("playerId", seat.getPlayerId());
        json.addProperty("callTime", millis);
        toTable(table, RequestType.TIME_BANK, json);
    }

    @Override
    public void tournamentPlace(Table table, Seat seat, int place) {
        // the pool: the table's minimum buy-in for each entrant (registering is free here); the first
        // three places share it 50/30/20 from four entrants on, else the winner takes it
        long pool = table.getEntrants() * table.getMinBuyIn();
        long[] shares = table.getEntrants() > 3 ? new long[] {50, 30, 20} : new long[] {100};
        long prize = place <= shares.length ? pool * shares[place - 1] / 100 : 0;
        seat.getAccount().addBalance(table.getCurrencyId(), prize);
        JsonObject json = new JsonObject();
        json.addProperty("idTournament", table.getId());
        json.addProperty("tableId", table.getId());
        json.addProperty("place", place);
        json.addProperty("prize", prize);
        socket.sendTo(seat.getPlayerId(), RequestType.TOURNAMENT_END_RESULT, json);
        sendBalances(seat.getAccount());
        // the offer to play the tournament again: this one is its own template
        JsonObject again = new JsonObject();
        again.addProperty("tableId", table.getId());
        again.addProperty("templateId", table.getId());
        again.addProperty("entryFee", table.getMinBuyIn());
        socket.sendTo(seat.getPlayerId(), RequestType.PLAY_AGAIN_TOURNAMENT, again);
    }

    @Override
    public void askReEntry(Table table, Seat seat) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.add("tournamentSummaries", registration(seat.getPlayerId(), table));
        socket.sendTo(seat.getPlayerId(), RequestType.ASK_PLAYER_RE_ENTRY, json);
    }

    /** The member's registration in the tournament of the table, or null. */
    private JsonObject registration(int playerId, Table table) {
        for (JsonElement entry : lobby.registrations.getOrDefault(playerId, new JsonArray())) {
            if (entry.getAsJsonObject().get("id").getAsInt() == table.getId()) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    public void waitingPlayerSeated(Table table, Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        socket.sendTo(account.getId(), RequestType.WAITING_PLAYER_SEATED, json);
    }

    @Override
    public void seatsRotated(Table table, Seat seat, Seat target) {
        spells.get(table.getId() + ":" + seat.getPlayerId()).put("ROTATE_SEATS", "EXECUTED");
        JsonObject json = new JsonObject();
        json.addProperty("tableId", table.getId());
        json.addProperty("variant", "ROTATE_SEATS");
        JsonArray affected = new JsonArray();
        for (Seat each : List.of(seat, target)) {
            JsonObject player = new JsonObject();
            player.addProperty("idPlayer", each.getPlayerId());
            player.addProperty("name", each.getName());
            player.addProperty("affected", each == target);
            affected.add(player);
        }
        json.add("initiatorPlayer", affected.remove(0));
        json.add("affectedPlayers", affected);
        toTable(table, RequestType.SPELL_EXECUTED, json);
        tableInformationToAll(table);
    }

    @Override
    public void handEnded(Table table, int winners) {
        for (Seat seat : table.getSeats()) {
            if (seat.isInHand()) {
                lobby.records.addHand(seat.getPlayerId(), new Records.HandRecord(table.getHandNumber(),
                        seat.getSessionId(), table.getCurrencyId(), new ArrayList<>(seat.getCards()),
                        table.getHandStartedAt(), table.getMainPot(), table.getMainPotWinners(),
                        seat.getWon() - seat.getHandBet(), seat.isVoluntarilyPutIn(), seat.getRake(),
                        new ArrayList<>(table.getBoard())));
            }
        }
        JsonObject json = tableEvent(table, null);
        json.addProperty("winners", winners);
        toTable(table, RequestType.HAND_END, json);
        tableInformationToAll(table);
        if (table.isRabbitHunting() && table.getBoard().size() < 5) {
            // one free rabbit hunt a hand
            JsonObject offer = new JsonObject();
            offer.addProperty("tableId", table.getId());
            offer.addProperty("numberOfFreeRabbitHuntRequests", 1);
            offer.addProperty("currencyId", table.getCurrencyId());
            toTable(table, RequestType.RABBIT_HUNTING_OFFER, offer);
        }
    }
}
