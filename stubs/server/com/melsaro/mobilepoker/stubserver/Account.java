package com.melsaro.mobilepoker.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game server: one demo account as read from accounts.json (alias, password, id and
 * the cash balance per currency id), plus the login token the server hands out.
 */
public class Account {

    private String alias;
    private String password;
    private int id;
    private boolean verified;
    private Map<Integer, Long> balances = new LinkedHashMap<>();
    private transient String token;
    private transient String avatar = "";
    private transient boolean verificationSent;

    public String getAlias() {
        return alias;
    }

    public String getPassword() {
        return password;
    }

    public int getId() {
        return id;
    }

    public boolean isVerified() {
        return verified;
    }

    /** The identity images were sent and wait for a check. */
    public boolean isVerificationSent() {
        return verificationSent;
    }

    public void setVerificationSent(boolean verificationSent) {
        this.verificationSent = verificationSent;
    }

    /** Cash of the account in the currency, chips on tables not included. */
    public synchronized long getBalance(int currencyId) {
        Long value = balances.get(currencyId);
        return value == null ? 0 : value;
    }

    public synchronized void addBalance(int currencyId, long amount) {
        balances.put(currencyId, getBalance(currencyId) + amount);
    }

    public synchronized Map<Integer, Long> getBalances() {
        return new LinkedHashMap<>(balances);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** File name of the avatar under the server's avatars/ address, empty for none. */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
