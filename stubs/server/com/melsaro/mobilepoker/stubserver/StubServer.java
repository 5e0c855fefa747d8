package com.melsaro.mobilepoker.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game server, which is a host of its own and not rebuilt here. It listens on
 * localhost only: HTTP (the config and the API) at the given port, the game WebSocket at the port
 * after it. Tests start it in-process with {@link #start(int)} and end it with {@link #stop()};
 * {@link #main(String[])} runs it until the process is ended.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8787;
    public static final String DEFAULT_ACCOUNTS = "stubs/server/accounts.json";
    static final String SKIN_NAME = "demo";

    private final HttpServer httpServer;
    private final ExecutorService httpExecutor;
    private final GameSocket gameSocket;
    private final Lobby lobby;

    private StubServer(HttpServer httpServer, ExecutorService httpExecutor, GameSocket gameSocket, Lobby lobby) {
        this.httpServer = httpServer;
        this.httpExecutor = httpExecutor;
        this.gameSocket = gameSocket;
        this.lobby = lobby;
    }

    /** Starts the server at the port with the demo accounts of {@value #DEFAULT_ACCOUNTS}. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubserver.accounts", DEFAULT_ACCOUNTS)));
    }

    public static StubServer start(int port, Path accountsFile) throws IOException {
        Lobby lobby = new Lobby(Accounts.read(accountsFile));
        lobby.history = History.read(Paths.get(System.getProperty("stubserver.history", History.DEFAULT_FILE)), lobby.records);
        InetAddress localhost = InetAddress.getByName("127.0.0.1");
        GameSocket gameSocket = new GameSocket(new InetSocketAddress(localhost, port + 1), lobby);
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(localhost, port), 0);
        new HttpApi(lobby, port, port + 1, SKIN_NAME).register(httpServer);
        ExecutorService httpExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server-http");
            thread.setDaemon(true);
            return thread;
        });
        httpServer.setExecutor(httpExecutor);
        try {
            gameSocket.startAndWait();
        } catch (IOException e) {
            // frees the HTTP port, so that a caller may try again once the WebSocket port is free
            httpServer.stop(0);
            throw e.getCause() instanceof java.net.BindException ? (java.net.BindException) e.getCause() : e;
        }
        httpServer.start();
        return new StubServer(httpServer, httpExecutor, gameSocket, lobby);
    }

    Lobby lobby() {
        return lobby;
    }

    /** What the server's operator and its web site do on their own: see {@link Operator}. */
    public Operator operator() {
        return new Operator(lobby, gameSocket);
    }

    public int getHttpPort() {
        return httpServer.getAddress().getPort();
    }

    /** The address the client's setting points at. */
    public String getConfigUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/config";
    }

    public void stop() {
        httpServer.stop(0);
        httpExecutor.shutdownNow();
        try {
            gameSocket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        lobby.scheduler.shutdownNow();
    }

    /** Arguments: [port] [accounts file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path accounts = Paths.get(args.length > 1 ? args[1]
                : System.getProperty("stubserver.accounts", DEFAULT_ACCOUNTS));
        StubServer server = start(port, accounts);
        System.out.println("Stand-in game server: config at " + server.getConfigUrl()
                + ", WebSocket at ws://127.0.0.1:" + (port + 1) + "/ (Ctrl-C ends it)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            new CountDownLatch(1).await();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
