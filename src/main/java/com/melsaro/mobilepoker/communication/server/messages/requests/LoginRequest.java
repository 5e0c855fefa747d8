/*
 * Holds one login attempt in a LOGIN request. The two factories decide which credential is set:
 * createWebLogin() fills the token and create() fills the password, leaving the other one null.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Logs the member in on the server, with the alias and either a login token (a web login) or a
 * password, and the device's id. The service sends it for a LocalLoginRequest.
 */
public class LoginRequest extends MessageRequest {

    private final String loginAlias;
    private final String loginToken;
    private final String password;
    private final String deviceId;

    private LoginRequest(String loginAlias, String loginToken, String password, String deviceId) {
        super(RequestType.LOGIN);
        this.loginAlias = loginAlias;
        this.loginToken = loginToken;
        this.password = password;
        this.deviceId = deviceId;
    }

    /**
     * Both factories take three Strings in the same positions. Only the factory that is called
     * decides whether the second String is stored as a token or as a password, so calling the
     * wrong one compiles silently.
     */
    public static LoginRequest createWebLogin(String loginAlias, String loginToken, String deviceId) {
        return new LoginRequest(loginAlias, loginToken, null, deviceId);
    }

    public static LoginRequest create(String loginAlias, String password, String deviceId) {
        return new LoginRequest(loginAlias, null, password, deviceId);
    }

    public String getLoginAlias() {
        return loginAlias;
    }

    /**
     * The token of a web login, or null for a login with a password.
     */
    public String getLoginToken() {
        return loginToken;
    }

    /**
     * The password, or null for a web login.
     */
    public String getPassword() {
        return password;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
