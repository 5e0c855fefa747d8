/*
 * Starts the StubServer through AppHost and reads the server config from the URL the app's
 * settings give. It then drives the client's two channels against that server: Retrofit requests
 * go to the config's HTTP address, and a ServerConnection WebSocket goes to its socket address.
 * Every asynchronous answer is handed from its callback thread to the test thread through a
 * blocking queue, so each check waits at most about ten seconds. setUp must finish first, because
 * both tests read the addresses and the skin name from config.
 */
package com.melsaro.mobilepoker.communication.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbyRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LoginRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.LoginData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.ThemesApiRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.ServerConnection;
import com.melsaro.mobilepoker.stubserver.StubServer;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The client's link classes against the stand-in server: the config from the app's setting, the
 * HTTP API by Retrofit, and the login and table list over the WebSocket.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private StubServer server;
    private ServerConfigData config;
    /**
     * JUnit builds a new instance for each test, so every test gets its own connection and message
     * queue; tearDown closes the connection before the server stops.
     */
    private final ServerConnection connection = new ServerConnection();
    /**
     * Filled from the WebSocket listener with pairs of request type and decoded data, and drained
     * only by await.
     */
    private final BlockingQueue<Object[]> messages = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        BlockingQueue<Object> configs = new LinkedBlockingQueue<>();
        connection.fetchServerConfig(ServerConnection.getServerConfigUrl(RuntimeEnvironment.getApplication()),
                new ServerConnection.ServerConfigListener() {
                    @Override
                    public void onServerConfig(ServerConfigData serverConfigData) {
                        configs.add(serverConfigData);
                    }

                    @Override
                    public void onServerConfigFailure(Throwable error) {
                        configs.add(error);
                    }
                });
        // Either a config or the failure's Throwable lands in the queue. A failure makes this cast
        // throw ClassCastException, and no answer within ten seconds leaves config null, so the
        // tests fail when they first use it.
        config = (ServerConfigData) configs.poll(10, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        connection.close();
        server.stop();
    }

    @Test
    public void settingsAndThemesAreReadByRetrofit() throws Exception {
        SettingsData settings = (SettingsData) call(GameSettingsRequest.getInstance(config.getSkinName(), "1"));
        assertTrue(settings.shouldHaveRing());
        assertFalse(((List<?>) call(ThemesApiRequest.getInstance(config.getSkinName()))).isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsInAndReadsTheTables() throws Exception {
        connection.connect(config.getServerWebSocket(), new ServerConnection.Listener() {
            @Override
            public void onOpen() {
                // The first login is sent with a wrong password as soon as the socket opens, so
                // the refusal is the first answer the test waits for on this connection.
                connection.send(LoginRequest.create("alice", "wrong", "device"));
            }

            @Override
            public void onMessage(RequestType requestType, Object data) {
                messages.add(new Object[]{requestType, data});
            }

            @Override
            public void onClosed(int code, String reason) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
        ErrorData refusal = (ErrorData) await(RequestType.ERROR);
        assertEquals(ErrorType.LOGIN_WRONG_PASSWORD, ErrorType.getByValue(refusal.getErrorCode()));

        // The same open connection is reused after the refusal, so the test expects the server to
        // keep it open for the correct login to receive a token.
        connection.send(LoginRequest.create("alice", "alice123", "device"));
        assertNotNull(((LoginData) await(RequestType.LOGIN)).getToken());

        connection.send(LiveLobbyRequest.subscribe(TableType.RING));
        List<?> tables = (List<?>) await(RequestType.LIVE_LOBBY);
        assertFalse(tables.isEmpty());
        assertTrue(tables.get(0) instanceof RingSummariesData);
    }

    private Object call(RetrofitMessageRequest<?, ?> request) throws InterruptedException {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // Both outcomes go into one queue and the caller casts whatever comes back, so a failure
        // or a ten-second timeout (null) surfaces at the caller's cast or assert.
        request.send(config.getServerHttp(), new RetrofitMessageRequest.ResultListener() {
            @Override
            public void onResult(RetrofitMessageRequest<?, ?> sent, Object result) {
                results.add(result);
            }

            @Override
            public void onFailure(RetrofitMessageRequest<?, ?> sent, Throwable error) {
                results.add(error);
            }
        });
        return results.poll(10, TimeUnit.SECONDS);
    }

    private Object await(RequestType type) throws InterruptedException {
        // A ten-second deadline checked between one-second polls, so a silent server costs at most
        // about eleven seconds before the AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Object[] message = messages.poll(1, TimeUnit.SECONDS);
            // A message of another type is taken off the queue and dropped, so a message of type B
            // that arrives while the test waits for type A can no longer be awaited later.
            if (message != null && message[0] == type) {
                return message[1];
            }
        }
        throw new AssertionError("No " + type + " from the server");
    }
}
