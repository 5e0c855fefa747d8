/*
 * Builds the login command in two forms through its factories. createWebLogin fills the alias,
 * token and device id and leaves the password null. create fills the alias, password and device id
 * and leaves the token null. A reader tells the two kinds apart by which of token and password is
 * null.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks the service to log in. A web login uses the alias and the token that the web site (or an
 * earlier login) gave, with the device's id; the service sends the server's login request.
 */
public class LocalLoginRequest extends LocalMessageRequest {

    private final String loginAlias;
    private final String loginToken;
    private final String deviceId;
    /**
     * Not final because create() sets it after the shared constructor has run; it stays null for a
     * web login.
     */
    private String password;

    private LocalLoginRequest(String loginAlias, String loginToken, String deviceId) {
        super(LocalRequestType.LOCAL_LOGIN);
        this.loginAlias = loginAlias;
        this.loginToken = loginToken;
        this.deviceId = deviceId;
    }

    public static LocalLoginRequest createWebLogin(String loginAlias, String loginToken, String deviceId) {
        return new LocalLoginRequest(loginAlias, loginToken, deviceId);
    }

    /**
     * A login with the alias and password typed on the login screen (no token).
     */
    public static LocalLoginRequest create(String loginAlias, String password, String deviceId) {
        // Passes null as the token so a password login never carries one, then stores the password
        // in the field the constructor leaves unset.
        LocalLoginRequest request = new LocalLoginRequest(loginAlias, null, deviceId);
        request.password = password;
        return request;
    }

    /**
     * The password of a login screen login, or null for a web login.
     */
    public String getPassword() {
        return password;
    }

    public String getLoginAlias() {
        return loginAlias;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
