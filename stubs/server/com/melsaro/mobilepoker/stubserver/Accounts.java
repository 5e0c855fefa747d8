package com.melsaro.mobilepoker.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the game server's member store: the demo accounts of a small JSON file, read once at
 * start and kept in memory, against which logins and login tokens are checked.
 */
public class Accounts {

    private final List<Account> accounts;

    private Accounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public static Accounts read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            List<Account> list = new Gson().fromJson(reader, new TypeToken<List<Account>>() { }.getType());
            return new Accounts(list == null ? new ArrayList<>() : list);
        }
    }

    public synchronized Account findByAlias(String alias) {
        for (Account account : accounts) {
            if (account.getAlias().equalsIgnoreCase(alias)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account findByToken(String token) {
        if (token == null) {
            return null;
        }
        for (Account account : accounts) {
            if (token.equals(account.getToken())) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account findById(int id) {
        for (Account account : accounts) {
            if (account.getId() == id) {
                return account;
            }
        }
        return null;
    }

    /**
     * Checks alias and password; on success gives the account a fresh token and returns it,
     * otherwise returns null.
     */
    public synchronized Account login(String alias, String password) {
        Account account = alias == null ? null : findByAlias(alias);
        if (account == null || !account.getPassword().equals(password)) {
            return null;
        }
        account.setToken(UUID.randomUUID().toString());
        return account;
    }
}
