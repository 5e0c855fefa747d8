package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game server's hand replays: a kept hand streamed to a table of its own, one a
 * connection, street by street (the member's seat and cards, then the board as it was dealt): a
 * street on each "next", or one a second while playing.
 */
class Replays {

    private static final long STEP_MILLIS = 1000;
    private static final GameStatus[] STREETS = {GameStatus.PRE_FLOP, GameStatus.FLOP, GameStatus.TURN, GameStatus.RIVER};

    private static class Replay {
        final List<JsonObject> steps = new ArrayList<>();
        int next;
        ScheduledFuture<?> playing;
    }

    private final Lobby lobby;
    private final GameSocket socket;
    private final Map<WebSocket, Replay> replays = new HashMap<>();
    private int nextTableId = 1_000_000;

    Replays(Lobby lobby, GameSocket socket) {
        this.lobby = lobby;
        this.socket = socket;
    }

    /** Opens the replay table, whose summary is given, and shows the hand's first street. */
    void start(WebSocket conn, Account account, Records.HandRecord hand, JsonObject summary) {
        stop(conn);
        Replay replay = new Replay();
        int tableId = nextTableId++;
        JsonObject seat = new JsonObject();
        seat.addProperty("id", account.getId());
        seat.addProperty("name", account.getAlias());
        seat.addProperty("avatar", account.getAvatar());
        seat.addProperty("status", PlayerStatus.READY.getValue());
        seat.add("cardDatas", Json.cards(hand.cards));
        for (int street = 0; street < STREETS.length && (street == 0 || street + 2 <= hand.board.size()); street++) {
            JsonObject step = new JsonObject();
            step.addProperty("id", tableId);
            step.addProperty("status", STREETS[street].getValue());
            step.addProperty("handNumber", hand.handId);
            step.addProperty("previousHandNumber", -1);
            step.addProperty("currentPlayerTurn", -1);
            JsonArray players = new JsonArray();
            players.add(seat);
            step.add("players", players);
            step.add("sharedCards", Json.cards(hand.board.subList(0, street == 0 ? 0 : street + 2)));
            replay.steps.add(step);
        }
        replays.put(conn, replay);
        summary.addProperty("id", tableId);
        socket.send(conn, RequestType.HAND_REPLAY, summary);
        step(conn, replay);
    }

    /** PLAY, PAUSE or NEXT. */
    void control(WebSocket conn, String command) {
        Replay replay = replays.get(conn);
        if (replay == null) {
            return;
        }
        if (replay.playing != null) {
            replay.playing.cancel(false);
        }
        if ("NEXT".equals(command)) {
            step(conn, replay);
        } else if ("PLAY".equals(command)) {
            replay.playing = lobby.scheduler.scheduleAtFixedRate(() -> {
                synchronized (lobby.lock) {
                    step(conn, replay);
                }
            }, STEP_MILLIS, STEP_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    /** The member left the replay table. */
    void stop(WebSocket conn) {
        Replay replay = replays.remove(conn);
        if (replay != null && replay.playing != null) {
            replay.playing.cancel(false);
        }
    }

    private void step(WebSocket conn, Replay replay) {
        if (replay.next < replay.steps.size()) {
            socket.send(conn, RequestType.TABLE_INFORMATION, replay.steps.get(replay.next++));
        }
    }
}
