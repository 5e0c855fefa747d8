package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Checks the stand-in for the game server on its own: its config and HTTP API, a refused and an
 * accepted login, and a hand played to its end by two demo accounts with no chips lost but the rake.
 */
public class StubServerTest {

    private static final int PORT = 18787;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(PORT, Paths.get("stubs/server/accounts.json"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configPointsAtTheServersOwnPorts() throws Exception {
        JsonObject config = get("/config").getAsJsonObject();
        assertEquals("http://127.0.0.1:" + PORT + "/", config.get("serverHttp").getAsString());
        assertEquals("ws://127.0.0.1:" + (PORT + 1) + "/", config.get("serverWebSocket").getAsString());
        assertTrue(get("/api/settings?skin=demo&version=1").getAsJsonObject().get("haveRing").getAsBoolean());
        assertTrue(get("/api/countries").getAsJsonArray().size() > 0);
        assertEquals(401, status("/api/player/trb/themes?token=unknown"));
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneLogsIn() throws Exception {
        Client client = connect();
        client.send(1, "{\"loginAlias\":\"alice\",\"password\":\"nope\",\"deviceId\":\"d\"}");
        JsonObject refusal = client.await(1034);
        assertEquals(15, refusal.get("errorCode").getAsInt());
        client.send(1, "{\"loginAlias\":\"alice\",\"password\":\"alice123\",\"deviceId\":\"d\"}");
        JsonObject login = client.await(1);
        String token = login.get("token").getAsString();
        assertEquals(1001, login.getAsJsonObject("memberProfile").get("id").getAsInt());
        JsonArray hands = get("/api/player/sessions/hands?token=" + token + "&limit=10")
                .getAsJsonObject().getAsJsonArray("handSessions");
        assertEquals(0, hands.size());
        client.close();
    }

    @Test
    public void twoPlayersPlayAHandAndTheChipsAddUp() throws Exception {
        Client alice = connect();
        Client bob = connect();
        alice.send(1, "{\"loginAlias\":\"alice\",\"password\":\"alice123\"}");
        bob.send(1, "{\"loginAlias\":\"bob\",\"password\":\"bob123\"}");
        String token = alice.await(1).get("token").getAsString();
        bob.await(1);
        for (Client client : new Client[]{alice, bob}) {
            client.send(20, "{\"tableId\":101,\"seatPosition\":-1,\"tableType\":\"RING\"}");
            client.send(23, "{\"tableId\":101,\"amount\":1000}");
        }
        // both call or check whenever it is their turn, until the hand ends
        JsonObject end = null;
        while (end == null) {
            JsonObject frame = alice.next();
            int type = frame.get("type").getAsInt();
            if (type == 1059) {
                JsonObject turn = frame.getAsJsonObject("data");
                Client mover = turn.get("myTurn").getAsBoolean() ? alice : bob;
                mover.send(25, "{\"tableId\":101,\"action\":\"CALL\"}");
            } else if (type == 1077) {
                end = frame.getAsJsonObject("data");
            }
        }
        assertTrue(end.get("winners").getAsInt() >= 1);
        JsonArray hands = get("/api/player/sessions/hands?token=" + token + "&limit=10")
                .getAsJsonObject().getAsJsonArray("handSessions");
        assertEquals(1, hands.size());
        // the two stacks and the rake make the 2000 bought in
        long stacks = 0;
        synchronized (server.lobby().lock) {
            for (Seat seat : server.lobby().getTable(101).getSeats()) {
                stacks += seat.getChips() + seat.getHandBet();
            }
        }
        assertTrue(stacks <= 2000 && stacks >= 2000 - 3 * 10);
        alice.close();
        bob.close();
    }

    private Client connect() throws Exception {
        Client client = new Client(new URI("ws://127.0.0.1:" + (PORT + 1) + "/"));
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        return client;
    }

    private static JsonElement get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static int status(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
        return connection.getResponseCode();
    }

    /** A bare WebSocket client that queues the frames it gets. */
    private static class Client extends WebSocketClient {

        private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

        Client(URI uri) {
            super(uri);
        }

        void send(int type, String data) {
            send("{\"type\":" + type + ",\"data\":" + data + "}");
        }

        JsonObject next() throws InterruptedException {
            JsonObject frame = frames.poll(20, TimeUnit.SECONDS);
            assertNotNull("no frame from the server", frame);
            return frame;
        }

        /** The data of the next frame of that type, skipping the others. */
        JsonObject await(int type) throws InterruptedException {
            while (true) {
                JsonObject frame = next();
                if (frame.get("type").getAsInt() == type) {
                    return frame.getAsJsonObject("data");
                }
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            frames.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
