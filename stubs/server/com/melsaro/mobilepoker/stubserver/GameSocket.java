package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game server's WebSocket: reads the client's frames {"type": int, "data": {...}},
 * answers them from the lobby's state and pushes the table's events to the players concerned.
 */
class GameSocket extends WebSocketServer {

    /** What the server knows about one connection. */
    static class Session {
        Account account;
        boolean liveLobby;
        TableType lobbyType = TableType.ALL;
        int selectedTable = -1;
        final Set<Integer> passwordsGiven = new HashSet<>();
        final Set<String> imageTypes = new HashSet<>();
    }

    private final Lobby lobby;
    private final Messages messages;
    private final Map<Integer, WebSocket> online = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    GameSocket(InetSocketAddress address, Lobby lobby) {
        super(address);
        this.lobby = lobby;
        this.messages = new Messages(lobby, this);
        setReuseAddr(true);
        for (Table table : Tables.create()) {
            addTable(table);
        }
    }

    void addTable(Table table) {
        table.attach(messages, lobby.scheduler, lobby.lock, Tables.NEXT_HAND_DELAY_MILLIS, Tables.TURN_MILLIS);
        lobby.tables.add(table);
    }

    void startAndWait() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
                throw new IOException("WebSocket server did not start", startError);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        synchronized (lobby.lock) {
            if (session != null && session.account != null && online.get(session.account.getId()) == conn) {
                online.remove(session.account.getId());
                messages.linkChanged(session.account);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session session = conn.getAttachment();
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        RequestType type = RequestType.getByValue(frame.has("type") ? frame.get("type").getAsInt() : -1);
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject()
                ? frame.getAsJsonObject("data") : new JsonObject();
        if (type == null) {
            return;
        }
        synchronized (lobby.lock) {
            try {
                if (type == RequestType.LOGIN) {
                    login(conn, session, data);
                } else if (session.account == null) {
                    send(conn, RequestType.ERROR, messages.error(ErrorType.DISCONNECTED_BY_SERVER_UI, "Not logged in"));
                } else {
                    messages.handle(conn, session, type, data);
                }
            } catch (RuntimeException e) {
                // a request the stand-in cannot read (a wrong value in its data)
                send(conn, RequestType.ERROR, messages.error(ErrorType.UNKNOWN, String.valueOf(e.getMessage())));
            }
        }
    }

    /** Login with alias and password, or with alias and the token an earlier login gave. */
    private void login(WebSocket conn, Session session, JsonObject data) {
        String alias = string(data, "loginAlias");
        String password = string(data, "password");
        String token = string(data, "loginToken");
        Account account = lobby.accounts.findByAlias(alias == null ? "" : alias);
        if (account == null) {
            send(conn, RequestType.ERROR, messages.error(ErrorType.LOGIN_USER_NOT_FOUND, "Unknown user"));
            return;
        }
        if (password != null && !password.isEmpty()) {
            account = lobby.accounts.login(alias, password);
        } else if (token == null || !token.equals(account.getToken())) {
            account = null;
        }
        if (account == null) {
            send(conn, RequestType.ERROR, messages.error(ErrorType.LOGIN_WRONG_PASSWORD, "Wrong user or password"));
            return;
        }
        WebSocket earlier = online.get(account.getId());
        if (earlier != null && earlier != conn) {
            Session old = earlier.getAttachment();
            old.account = null;
            send(earlier, RequestType.FORCED_LOGOUT, null);
        }
        session.account = account;
        online.put(account.getId(), conn);
        messages.loggedIn(conn, session);
    }

    static String string(JsonObject data, String key) {
        JsonElement element = data.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static int integer(JsonObject data, String key, int fallback) {
        JsonElement element = data.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsInt();
    }

    static long number(JsonObject data, String key, long fallback) {
        JsonElement element = data.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsLong();
    }

    void logout(Session session) {
        if (session.account != null) {
            online.remove(session.account.getId());
            session.account = null;
        }
    }

    void send(WebSocket conn, RequestType type, JsonElement data) {
        if (conn == null || !conn.isOpen()) {
            return;
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type.getValue());
        if (data != null) {
            frame.add("data", data);
        }
        conn.send(frame.toString());
    }

    boolean isOnline(int playerId) {
        return online.containsKey(playerId);
    }

    Messages getMessages() {
        return messages;
    }

    void sendTo(int playerId, RequestType type, JsonElement data) {
        send(online.get(playerId), type, data);
    }

    /** Every open, logged-in connection. */
    Iterable<WebSocket> sessions() {
        return new ArrayList<>(online.values());
    }
}
