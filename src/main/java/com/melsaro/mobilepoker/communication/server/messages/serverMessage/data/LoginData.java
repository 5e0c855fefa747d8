/*
 * Read-only login reply with getters only, so after it arrives its values are only read. It
 * bundles the session token with the member's profile, the currency list, the id of the loyalty
 * currency, the balances, the level statuses, the rakeback level structures and the emoticons.
 * Each list holds entries of its own message data type.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;

import java.util.List;

/**
 * The server's answer to an accepted login: the session's token and the member's data that the
 * screens need from the start (profile, currencies, balances, levels, emoticons). A refused login
 * is answered with an ERROR message instead.
 */
public class LoginData {
    /**
     * Session token, kept as a string.
     */
    private String token;
    private MemberProfileMessageData memberProfile;
    private List<CurrencyData> currencies;
    private int virtualCurrencyId;
    /**
     * One PlayerBalanceData per balance.
     */
    private List<PlayerBalanceData> balances;
    private List<PlayerLevelStatusData> playerLevelStatuses;
    /**
     * Rakeback level structures, kept apart from the player level statuses.
     */
    private List<RakebackLevelStructure> rakebackLevelStructures;
    private List<EmoticonInfoData> emoticons;

    public String getToken() {
        return token;
    }

    public MemberProfileMessageData getMemberProfile() {
        return memberProfile;
    }

    public List<CurrencyData> getCurrencies() {
        return currencies;
    }

    /**
     * The id of the currency that loyalty points are counted in, or -1.
     */
    public int getVirtualCurrencyId() {
        return virtualCurrencyId;
    }

    public List<PlayerBalanceData> getBalances() {
        return balances;
    }

    public List<PlayerLevelStatusData> getPlayerLevelStatuses() {
        return playerLevelStatuses;
    }

    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        return rakebackLevelStructures;
    }

    public List<EmoticonInfoData> getEmoticons() {
        return emoticons;
    }
}
