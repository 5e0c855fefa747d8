/*
 * Tracks the link state, the login state and the login credentials, which three calls move along.
 * onLoggingIn stores the credentials and marks a login in progress. onLoggedIn ends that login as
 * logged in and may swap the token. onLoggedOut clears both login flags and the credentials. The
 * link flag changes only through setConnectionAlive, and no login call touches it.
 */
package com.melsaro.mobilepoker.core.data;

/**
 * The state of the link to the game server and of the member's login, with the credentials of the
 * login. The game service keeps it up to date on the main thread; the screens read it.
 */
public class PokerConnection {

    /**
     * Independent of the login flags: losing the link does not change them here.
     */
    private boolean connectionAlive;
    /**
     * Every login method sets this flag together with userLoggedIn, and no method sets both to
     * true, so the two are never true at once.
     */
    private boolean userLoggingIn;
    private boolean userLoggedIn;
    /**
     * Null before the first onLoggingIn and again after onLoggedOut.
     */
    private Credentials credentials;

    /**
     * True while the WebSocket to the server is open.
     */
    public boolean isConnectionAlive() {
        return connectionAlive;
    }

    public void setConnectionAlive(boolean connectionAlive) {
        this.connectionAlive = connectionAlive;
    }

    /**
     * True from a login request until the server's answer.
     */
    public boolean isUserLoggingIn() {
        return userLoggingIn;
    }

    public boolean isUserLoggedIn() {
        return userLoggedIn;
    }

    /**
     * A login was asked for with these credentials: the member is logging in.
     */
    public void onLoggingIn(Credentials credentials) {
        this.credentials = credentials;
        userLoggingIn = true;
        userLoggedIn = false;
    }

    /**
     * The server accepted the login; its answer may bring a new token.
     */
    public void onLoggedIn(String token) {
        // A null token, or a login reported without an earlier onLoggingIn, leaves the credentials
        // as they were. Otherwise the alias and device id are kept and only the token changes: for
        // example, alias A with token t1 becomes alias A with token t2.
        if (credentials != null && token != null) {
            // A new instance is built because the fields of Credentials are final, so a copy held
            // elsewhere keeps the old token.
            credentials = new Credentials(credentials.getLoginAlias(), token, credentials.getDeviceId());
        }
        userLoggingIn = false;
        userLoggedIn = true;
    }

    /**
     * The login was refused, or the member logged out: the credentials are forgotten.
     */
    public void onLoggedOut() {
        userLoggingIn = false;
        userLoggedIn = false;
        // Dropped together with the flags, so getCredentials gives null until the next
        // onLoggingIn.
        credentials = null;
    }

    /**
     * The credentials of the last login, or null when no member is logged in.
     */
    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * What a login is made with: the member's alias, the token of the session, the device's id.
     */
    public static class Credentials {
        /**
         * All fields are final, so a token change always means a new Credentials instance.
         */
        private final String loginAlias;
        private final String token;
        private final String deviceId;

        public Credentials(String loginAlias, String token, String deviceId) {
            this.loginAlias = loginAlias;
            this.token = token;
            this.deviceId = deviceId;
        }

        public String getLoginAlias() {
            return loginAlias;
        }

        public String getToken() {
            return token;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
