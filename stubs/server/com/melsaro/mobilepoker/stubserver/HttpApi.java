package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game server's HTTP side: the config the client reads first and the API of the
 * client's Retrofit requests (settings, themes, countries, hand sessions, transactions, TRB themes and
 * TRB theme summary), each answer computed from the server's state.
 */
public class HttpApi {

    /** TRB themes: id, name, max rakeback percentage, then the payout schedule as min, max, multiplier. */
    private static final Object[][] TRB_THEMES = {
            {1, "Classic", 30.0, new double[][]{{0, 20, 0.10}, {20, 35, 0.20}, {35, 100, 0.30}}},
            {2, "Action", 0.0, new double[][]{{0, 30, 0.05}, {30, 60, 0.25}, {60, 100, 0.40}}},
    };

    /** The server's own avatars, 1.png up to this number. */
    static final int SERVER_AVATARS = 6;

    private static final String[] COUNTRIES = {"US", "GB", "DE", "FR", "ES", "IT", "NL", "SE", "CA", "AU"};

    private final Lobby lobby;
    private final int httpPort;
    private final int webSocketPort;
    private final String skinName;

    HttpApi(Lobby lobby, int httpPort, int webSocketPort, String skinName) {
        this.lobby = lobby;
        this.httpPort = httpPort;
        this.webSocketPort = webSocketPort;
        this.skinName = skinName;
    }

    void register(HttpServer server) {
        server.createContext("/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (lobby.httpTrouble != 0) {
            if (lobby.httpTrouble > 0) {
                send(exchange, lobby.httpTrouble, error("server in trouble"));
            }
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonElement answer;
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("method not allowed"));
                return;
            }
            if (path.startsWith("/avatars/")) {
                byte[] image = avatar(path.substring("/avatars/".length()));
                if (image == null) {
                    send(exchange, 404, error("not found"));
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, image.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(image);
                    }
                }
                return;
            }
            if (path.startsWith("/casino/")) {
                // a casino game of the skin's casinosInfo: a page with its name
                byte[] page = ("<html><body><h1>" + path.substring("/casino/".length()) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
                return;
            }
            if (path.startsWith(AppUpdates.PATH)) {
                byte[] file = lobby.appUpdates.file(path);
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file == null ? new byte[0] : file);
                }
                return;
            }
            if (path.equals("/config")) {
                answer = config();
            } else if (path.equals("/api/settings")) {
                JsonObject settings = Json.settings(query.get("skin"));
                synchronized (lobby.lock) {
                    lobby.settings.entrySet().forEach(setting -> settings.add(setting.getKey(), setting.getValue()));
                }
                settings.add("appUpdate", lobby.appUpdates.offer(query.get("version"), httpPort));
                if (settings.get("casinoEnabled") != null && settings.get("casinoEnabled").getAsBoolean() && !settings.has("casinosInfo")) {
                    // the casino games this server plays (the pages under /casino/)
                    JsonArray games = new JsonArray();
                    games.add("http://127.0.0.1:" + httpPort + "/casino/blackjack");
                    games.add("http://127.0.0.1:" + httpPort + "/casino/roulette");
                    settings.add("casinosInfo", games);
                }
                answer = settings;
            } else if (path.equals("/api/themes")) {
                answer = themes();
            } else if (path.equals("/api/countries")) {
                JsonArray countries = new JsonArray();
                for (String country : COUNTRIES) {
                    countries.add(country);
                }
                answer = countries;
            } else if (path.startsWith("/api/player/")) {
                Account account = lobby.accounts.findByToken(query.get("token"));
                if (account == null) {
                    send(exchange, 401, error("unknown token"));
                    return;
                }
                answer = player(path.substring("/api/player/".length()), query, account);
            } else {
                answer = null;
            }
            if (answer == null) {
                send(exchange, 404, error("not found"));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** An uploaded avatar, or one of the server's numbered avatars: a disc in a colour of its own. */
    private byte[] avatar(String name) throws IOException {
        byte[] uploaded = lobby.avatars.get(name);
        if (uploaded != null) {
            return uploaded;
        }
        if (!name.matches("[0-9]+\\.png")) {
            return null;
        }
        int number = Integer.parseInt(name.substring(0, name.length() - 4));
        if (number < 1 || number > SERVER_AVATARS) {
            return null;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(number / (float) SERVER_AVATARS, 0.6f, 0.9f));
        graphics.fillOval(4, 4, 88, 88);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private JsonElement config() {
        JsonObject config = new JsonObject();
        config.addProperty("serverHttp", "http://127.0.0.1:" + httpPort + "/");
        config.addProperty("serverWebSocket", "ws://127.0.0.1:" + webSocketPort + "/");
        config.addProperty("skinName", skinName);
        return config;
    }

    private JsonElement themes() {
        JsonArray themes = new JsonArray();
        for (Lobby.Currency currency : lobby.currencies) {
            JsonObject theme = new JsonObject();
            theme.addProperty("name", "theme_" + currency.name.toLowerCase().replace(' ', '_'));
            theme.addProperty("enabled", true);
            theme.addProperty("promoted", lobby.promotedThemes.contains(theme.get("name").getAsString()));
            theme.addProperty("currencyId", currency.id);
            themes.add(theme);
        }
        return themes;
    }

    private JsonElement player(String path, Map<String, String> query, Account account) {
        if (path.equals("sessions/hands")) {
            return handSessions(account, intOf(query, "offset", 0), intOf(query, "limit", 10),
                    intOf(query, "sessionId", 0));
        }
        if (path.equals("sessions/tables")) {
            return lobby.history.tableSessions(account, lobby.records, lobby.getCurrency(Lobby.CURRENCY_USD), query);
        }
        if (path.equals("transactions")) {
            return transactions(account, query.getOrDefault("category", "balance"),
                    intOf(query, "currencyId", Lobby.CURRENCY_USD), intOf(query, "offset", 0), intOf(query, "limit", 80));
        }
        if (path.equals("trb/themes")) {
            JsonArray themes = new JsonArray();
            for (Object[] theme : TRB_THEMES) {
                themes.add(trbTheme(theme));
            }
            return themes;
        }
        if (path.startsWith("trb/themes/") && path.endsWith("/summary")) {
            int themeId = Integer.parseInt(path.substring("trb/themes/".length(), path.length() - "/summary".length()));
            for (Object[] theme : TRB_THEMES) {
                if ((int) theme[0] == themeId) {
                    return trbSummary(account, theme);
                }
            }
        }
        return null;
    }

    private JsonElement handSessions(Account account, int offset, int limit, int sessionId) {
        List<Records.HandRecord> hands = lobby.records.getHands(account.getId(), sessionId);
        JsonArray list = new JsonArray();
        for (int i = offset; i < hands.size() && i < offset + limit; i++) {
            Records.HandRecord hand = hands.get(i);
            Lobby.Currency currency = lobby.getCurrency(hand.currencyId);
            JsonObject session = new JsonObject();
            session.addProperty("id", hand.handId);
            session.add("cards", Json.cards(hand.cards));
            session.addProperty("startedAt", hand.startedAt);
            session.addProperty("mainPot", currency.format(hand.mainPot));
            session.addProperty("mainPotWinners", hand.mainPotWinners);
            session.addProperty("handBalance", currency.format(hand.balance));
            session.addProperty("handBalanceAmount", hand.balance);
            list.add(session);
        }
        JsonObject answer = new JsonObject();
        answer.add("handSessions", list);
        answer.addProperty("totalAmountOfHands", hands.size());
        return answer;
    }

    private JsonElement transactions(Account account, String category, int currencyId, int offset, int limit) {
        List<Records.TransactionRecord> records = lobby.records.getTransactions(account.getId(), category, currencyId);
        JsonArray list = new JsonArray();
        for (int i = offset; i < records.size() && i < offset + limit; i++) {
            Records.TransactionRecord record = records.get(i);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("id", record.id);
            transaction.addProperty("type", record.category);
            transaction.addProperty("date", record.date);
            transaction.addProperty("description", record.description);
            transaction.addProperty("amount", record.amount);
            transaction.addProperty("balance", record.balance);
            list.add(transaction);
        }
        return list;
    }

    private static JsonObject trbTheme(Object[] theme) {
        JsonObject json = new JsonObject();
        json.addProperty("id", (int) theme[0]);
        json.addProperty("name", (String) theme[1]);
        JsonArray schedules = new JsonArray();
        for (double[] row : (double[][]) theme[3]) {
            JsonObject schedule = new JsonObject();
            schedule.addProperty("min", (int) row[0]);
            schedule.addProperty("max", (int) row[1]);
            schedule.addProperty("multiplier", row[2]);
            schedules.add(schedule);
        }
        json.add("payoutScheduleList", schedules);
        json.addProperty("maxRakebackPercentage", (double) theme[2]);
        return json;
    }

    /** VPIP and rake from the account's real-money hands; the multiplier is the schedule row the VPIP falls in. */
    private JsonElement trbSummary(Account account, Object[] theme) {
        List<Records.HandRecord> hands = lobby.records.getHands(account.getId(), 0);
        int played = 0;
        int voluntary = 0;
        long rake = 0;
        for (Records.HandRecord hand : hands) {
            if (hand.currencyId == Lobby.CURRENCY_USD) {
                played++;
                voluntary += hand.voluntarilyPutIn ? 1 : 0;
                rake += hand.rakePaid;
            }
        }
        int vpip = played == 0 ? 0 : voluntary * 100 / played;
        double multiplier = 0;
        for (double[] row : (double[][]) theme[3]) {
            if (vpip >= row[0] && vpip < row[1] || vpip == 100 && row[1] == 100) {
                multiplier = row[2];
            }
        }
        long expected = Math.round(rake * multiplier);
        double cap = (double) theme[2];
        if (cap > 0) {
            expected = Math.min(expected, Math.round(rake * cap / 100));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("vpipPercentage", vpip);
        summary.addProperty("multiplier", multiplier);
        summary.add("currencyData", Json.currency(lobby.getCurrency(Lobby.CURRENCY_USD)));
        summary.addProperty("rakePaid", rake);
        summary.addProperty("expectedRakeback", expected);
        summary.add("rakebackHistoryList", lobby.history.rakebackHistory(account, lobby.getCurrency(Lobby.CURRENCY_USD)));
        return summary;
    }

    private static int intOf(Map<String, String> query, String key, int fallback) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
