package com.melsaro.mobilepoker.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSessionsResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.ServerMessageReader;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Checks the stand-in for the game server on its own: its config and HTTP API, a refused and an
 * accepted login, a hand played to its end by two demo accounts with no chips lost but the rake,
 * and that every answer reads into the client's data classes with no field the client lacks.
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
        client.send(RequestType.LOGIN, "{\"loginAlias\":\"alice\",\"password\":\"nope\",\"deviceId\":\"d\"}");
        JsonObject refusal = client.await(RequestType.ERROR);
        assertEquals(ErrorType.LOGIN_WRONG_PASSWORD.getValue(), refusal.get("errorCode").getAsInt());
        client.send(RequestType.LOGIN, "{\"loginAlias\":\"alice\",\"password\":\"alice123\",\"deviceId\":\"d\"}");
        JsonObject login = client.await(RequestType.LOGIN);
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
        String token = playOneHand(alice, bob);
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

    @Test
    public void everyAnswerReadsIntoTheClientsDataClasses() throws Exception {
        Client alice = connect();
        Client bob = connect();
        String token = playOneHand(alice, bob);
        alice.send(RequestType.CHAT, "{\"tableId\":101,\"emoticonId\":2}");
        alice.send(RequestType.GET_PLAYER_TABLE_STATS, "{\"tableId\":101}");
        alice.await(RequestType.GET_PLAYER_TABLE_STATS);
        Set<String> unknown = new TreeSet<>();
        ServerMessageReader reader = new ServerMessageReader();
        for (String text : alice.texts) {
            assertNotNull(reader.read(text));
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            Type type = ServerMessageReader.getDataType(RequestType.getByValue(frame.get("type").getAsInt()));
            if (type != null) {
                collectUnknownKeys(frame.get("data"), type, unknown);
            }
        }
        Object[][] answers = {
                {"/config", ServerConfigData.class},
                {"/api/settings?skin=demo&version=1", SettingsData.class},
                {"/api/themes?skin=demo", new TypeToken<List<PokerTheme>>() { }.getType()},
                {"/api/player/sessions/hands?token=" + token + "&limit=10", HandSessionsResponse.class},
                {"/api/player/transactions?token=" + token + "&category=balance&currencyId=1&limit=10&offset=0",
                        new TypeToken<List<Transaction>>() { }.getType()},
                {"/api/player/trb/themes?token=" + token, new TypeToken<List<TrbTheme>>() { }.getType()},
                {"/api/player/trb/themes/1/summary?token=" + token, TrbThemeSummaryResponse.class},
        };
        for (Object[] answer : answers) {
            JsonElement json = get((String) answer[0]);
            assertNotNull(new Gson().fromJson(json, (Type) answer[1]));
            collectUnknownKeys(json, (Type) answer[1], unknown);
        }
        assertEquals(new TreeSet<String>(), unknown);
        alice.close();
        bob.close();
    }

    /** Logs alice and bob in, seats both at table 101 and plays a hand by calling; returns alice's token. */
    private static String playOneHand(Client alice, Client bob) throws Exception {
        alice.send(RequestType.LOGIN, "{\"loginAlias\":\"alice\",\"password\":\"alice123\"}");
        bob.send(RequestType.LOGIN, "{\"loginAlias\":\"bob\",\"password\":\"bob123\"}");
        String token = alice.await(RequestType.LOGIN).get("token").getAsString();
        bob.await(RequestType.LOGIN);
        for (Client client : new Client[]{alice, bob}) {
            client.send(RequestType.LIVE_LOBBY, "{\"subscribe\":true,\"tableType\":\"RING\"}");
            client.send(RequestType.JOIN_TABLE, "{\"tableId\":101,\"seatPosition\":-1,\"tableType\":\"RING\"}");
            client.send(RequestType.BUY_CHIPS, "{\"tableId\":101,\"amount\":1000}");
        }
        // both call or check whenever it is their turn, until the hand ends
        while (true) {
            JsonObject frame = alice.next();
            int type = frame.get("type").getAsInt();
            if (type == RequestType.PLAYER_TURN_CHANGE.getValue()) {
                Client mover = frame.getAsJsonObject("data").get("myTurn").getAsBoolean() ? alice : bob;
                mover.send(RequestType.PLAYER_ACTION, "{\"tableId\":101,\"action\":\"CALL\"}");
            } else if (type == RequestType.HAND_END.getValue()) {
                assertTrue(frame.getAsJsonObject("data").get("winners").getAsInt() >= 1);
                return token;
            }
        }
    }

    /** Adds Class.key for every JSON key that the class (or the class of a nested value) has no field for. */
    private static void collectUnknownKeys(JsonElement json, Type type, Set<String> unknown) {
        if (json == null || json.isJsonNull()) {
            return;
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type : (Class<?>) ((ParameterizedType) type).getRawType();
        if (json.isJsonArray()) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            for (JsonElement element : json.getAsJsonArray()) {
                collectUnknownKeys(element, item, unknown);
            }
            return;
        }
        if (!json.isJsonObject() || Map.class.isAssignableFrom(raw)) {
            return;
        }
        for (String key : json.getAsJsonObject().keySet()) {
            Field field = null;
            for (Class<?> c = raw; c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(key);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            if (field == null) {
                unknown.add(raw.getSimpleName() + "." + key);
            } else {
                collectUnknownKeys(json.getAsJsonObject().get(key), field.getGenericType(), unknown);
            }
        }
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
        private final List<String> texts = new CopyOnWriteArrayList<>();

        Client(URI uri) {
            super(uri);
        }

        void send(RequestType type, String data) {
            send("{\"type\":" + type.getValue() + ",\"data\":" + data + "}");
        }

        JsonObject next() throws InterruptedException {
            JsonObject frame = frames.poll(20, TimeUnit.SECONDS);
            assertNotNull("no frame from the server", frame);
            return frame;
        }

        /** The data of the next frame of that type, skipping the others. */
        JsonObject await(RequestType type) throws InterruptedException {
            while (true) {
                JsonObject frame = next();
                if (frame.get("type").getAsInt() == type.getValue()) {
                    return frame.getAsJsonObject("data");
                }
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            texts.add(message);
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
