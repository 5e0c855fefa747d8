/*
 * Holds one demo account whose balances are kept per currency id under the object's lock, where a
 * missing currency reads as 0 and getBalances returns a copy. Fields marked transient are left out
 * when Gson reads or writes the account, so the token, avatar, club, flags and preferences exist
 * only at run time.
 */
package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    private transient boolean forceChangePassword;
    private transient String club = "";
    private final transient JsonObject preferences = new JsonObject();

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

    /** The operator wants a new password before the member plays on. */
    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public void setForceChangePassword(boolean forceChangePassword) {
        this.forceChangePassword = forceChangePassword;
    }

    public void changePassword(String password) {
        this.password = password;
        forceChangePassword = false;
    }

    /** The member's stored preferences as the app reads them (playerNotes, playerColors, autoMuck, jumpToTable). */
    public JsonObject getPreferences() {
        if (!preferences.has("playerNotes")) {
            preferences.add("playerNotes", new JsonObject());
            preferences.add("playerColors", new JsonObject());
        }
        return preferences;
    }

    public boolean isAutoMuck() {
        JsonElement autoMuck = getPreferences().get("autoMuck");
        return autoMuck != null && autoMuck.getAsBoolean();
    }

    /** The club (referral) the member joined, empty for none. */
    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }
}
