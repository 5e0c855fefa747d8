/*
 * Owns one OkHttpClient that serves both the config fetch and the WebSocket. A caller first
 * fetches the config with fetchServerConfig, then calls connect with the WebSocket address the
 * config gives, sends requests with send once its Listener has heard onOpen, and ends with close.
 * The webSocket field and the open flag are the shared state. Every method that reads or writes
 * them is synchronized on this object, and each socket callback first checks that it comes from
 * the socket still held before anything reaches the listener.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The link to the game server: the fetch of the server's config (from the address in the
 * server_config_url setting) and one WebSocket to the address the config gives, on which game
 * messages travel as JSON text frames {"type": <RequestType value>, "data": {...}}.
 * <p>
 * Every callback of {@link ServerConfigListener} and {@link Listener} comes on OkHttp's network
 * thread, never on the main thread: the service posts to the main Looper before it touches its
 * data or the UI.
 */
public class ServerConnection {

    private static final String TAG = "ServerConnection";

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final ServerMessageReader reader = new ServerMessageReader();

    /**
     * Null when no socket is held: before connect, after close, and after the current socket
     * closes or fails.
     */
    private WebSocket webSocket;
    /**
     * True only between the current socket's onOpen and its onClosed, its onFailure or a close
     * call; send checks it.
     */
    private boolean open;

    /**
     * The address of the server's config, from the string resource server_config_url.
     */
    public static String getServerConfigUrl(Context context) {
        return context.getString(R.string.server_config_url);
    }

    /**
     * Fetches the server's config (a ServerConfigData JSON object) with an HTTP GET.
     */
    public void fetchServerConfig(String configUrl, ServerConfigListener listener) {
        Request request = new Request.Builder().url(configUrl).build();
        // enqueue runs the request on OkHttp's dispatcher threads and returns at once; the outcome
        // arrives only through the listener.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onServerConfigFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, which releases the connection
                // back to OkHttp's pool.
                try (ResponseBody body = response.body()) {
                    // A status outside 2xx, for example 404, becomes an IOException reading "HTTP
                    // 404 from" followed by the address.
                    if (!response.isSuccessful() || body == null) {
                        listener.onServerConfigFailure(new IOException("HTTP " + response.code() + " from " + configUrl));
                        return;
                    }
                    ServerConfigData serverConfigData = gson.fromJson(body.string(), ServerConfigData.class);
                    listener.onServerConfig(serverConfigData);
                } catch (IOException | RuntimeException e) {
                    listener.onServerConfigFailure(e);
                }
            }
        });
    }

    /**
     * Opens the WebSocket to webSocketUrl (ws:// or wss://), closing the one open before. Only the
     * newest socket's events reach the listener.
     */
    public synchronized void connect(String webSocketUrl, Listener listener) {
        // close() drops the old socket first, so its late callbacks find a different value in the
        // field and are ignored.
        close();
        Request request = new Request.Builder().url(webSocketUrl).build();
        // connect holds the lock while it assigns the field, so a callback that fires early waits
        // in setOpen or isCurrent until webSocket holds this socket.
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (setOpen(socket, true)) {
                    listener.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // Frames from a replaced socket are dropped without being parsed.
                if (!isCurrent(socket)) {
                    return;
                }
                ServerMessageReader.ServerMessage message;
                try {
                    message = reader.read(text);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Unreadable frame: " + text, e);
                    return;
                }
                if (message == null) {
                    Log.w(TAG, "Frame of an unknown type: " + text);
                    return;
                }
                listener.onMessage(message.getRequestType(), message.getData());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the server's close with the same code, which completes the close
                // handshake so that onClosed follows; this is done for replaced sockets too.
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (setOpen(socket, false)) {
                    listener.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // A failure also ends the socket, so setOpen(false) clears the field and the next
                // send returns false.
                if (setOpen(socket, false)) {
                    listener.onFailure(t);
                }
            }
        });
    }

    /**
     * Writes the request as one text frame. Returns false when no WebSocket is open.
     */
    public synchronized boolean send(MessageRequest messageRequest) {
        if (webSocket == null || !open) {
            return false;
        }
        // OkHttp's send also returns false when it cannot enqueue the frame, for example once the
        // socket is closing.
        return webSocket.send(messageRequest.toJson());
    }

    /**
     * Closes the WebSocket, if any. Its listener hears nothing more.
     */
    public synchronized void close() {
        if (webSocket != null) {
            // 1000 is the WebSocket status code for a normal closure.
            webSocket.close(1000, null);
            webSocket = null;
        }
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    private synchronized boolean isCurrent(WebSocket socket) {
        return socket == webSocket;
    }

    /**
     * Records the state of the current socket; false (and nothing changed) for a socket already
     * replaced or closed.
     */
    private synchronized boolean setOpen(WebSocket socket, boolean isOpen) {
        if (socket != webSocket) {
            return false;
        }
        open = isOpen;
        if (!isOpen) {
            // Clearing the field makes a later close() skip this socket, which has already ended.
            webSocket = null;
        }
        return true;
    }

    /**
     * Receives the server's config, on the network thread.
     */
    public interface ServerConfigListener {
        void onServerConfig(ServerConfigData serverConfigData);

        void onServerConfigFailure(Throwable error);
    }

    /**
     * Receives the events of the WebSocket, on the network thread.
     */
    public interface Listener {
        void onOpen();

        /**
         * A frame of the server: its type and its data, an object of the class that
         * ServerMessageReader gives for the type (null for a type without data).
         */
        void onMessage(RequestType requestType, Object data);

        /**
         * The server closed the link.
         */
        void onClosed(int code, String reason);

        /**
         * The link could not be made or broke.
         */
        void onFailure(Throwable error);
    }
}
