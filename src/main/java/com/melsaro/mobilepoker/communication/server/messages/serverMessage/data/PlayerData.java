/*
 * Holds the full picture of one seated player: identity, ratings, stack and current bet, flags,
 * cards, timers, call time and spells. Most fields are read-only after decoding. Only status, the
 * straddle flag and the two time-bank values have setters, so the client can update those in place
 * as later events arrive instead of replacing the object. The card lists, call-time data and
 * spells are returned as held, not copied, so a caller that changes them changes this player.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;

import java.util.List;

/**
 * One player seated at a table: who he is, his stack and bet, his status, cards, timers and marks.
 */
public class PlayerData {

    private int id;
    private String name;
    private String avatar;
    private String country;
    private int ageRating;
    private int profitabilityRating;
    private int rank;
    private long money;
    private long moneyBid;
    private long capMoney;
    private long bounty;
    /**
     * A PlayerStatus number; PlayerStatus.getByValue maps any unknown number to READY and never
     * returns null.
     */
    private int status;
    private boolean hasFold;
    private boolean dealer;
    private boolean muted;
    private boolean celebrity;
    private boolean proPlayer;
    private boolean rock;
    private boolean postedStraddle;
    private int nbRebuy;
    /**
     * The field has no initializer, so if the decoded message sets no cards, this stays null
     * rather than becoming an empty list. Check for null before indexing.
     */
    private List<CardData> cardDatas;
    private List<CardData> replacedCards;
    private long playerTurnStarted;
    private long timeBankStarted;
    private long timeBankBalanceMillis;
    private long disconnectionProtectionTimeUntilInMillis;
    private PlayerCallTimeData playerCallTimeData;
    private PlayerBountySpells playerSpells;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public int getAgeRating() {
        return ageRating;
    }

    public int getProfitabilityRating() {
        return profitabilityRating;
    }

    public int getRank() {
        return rank;
    }

    public long getMoney() {
        return money;
    }

    public long getMoneyBid() {
        return moneyBid;
    }

    public long getCapMoney() {
        return capMoney;
    }

    public long getBounty() {
        return bounty;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes the raw int, not a PlayerStatus, so callers should pass PlayerStatus.getValue() to
     * keep the value within the known range.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasFold() {
        return hasFold;
    }

    public boolean isDealer() {
        return dealer;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isCelebrity() {
        return celebrity;
    }

    public boolean isProPlayer() {
        return proPlayer;
    }

    public boolean isRock() {
        return rock;
    }

    public boolean isPostedStraddle() {
        return postedStraddle;
    }

    public int getNbRebuy() {
        return nbRebuy;
    }

    public List<CardData> getCardDatas() {
        return cardDatas;
    }

    public List<CardData> getReplacedCards() {
        return replacedCards;
    }

    public long getPlayerTurnStarted() {
        return playerTurnStarted;
    }

    public long getTimeBankStarted() {
        return timeBankStarted;
    }

    public long getTimeBankBalanceMillis() {
        return timeBankBalanceMillis;
    }

    public long getDisconnectionProtectionTimeUntilInMillis() {
        return disconnectionProtectionTimeUntilInMillis;
    }

    public PlayerCallTimeData getPlayerCallTimeData() {
        return playerCallTimeData;
    }

    public PlayerBountySpells getPlayerSpells() {
        return playerSpells;
    }

    public void setPostedStraddle(boolean postedStraddle) {
        this.postedStraddle = postedStraddle;
    }

    public void setTimeBankStarted(long timeBankStarted) {
        this.timeBankStarted = timeBankStarted;
    }

    /**
     * This setter writes timeBankBalanceMillis even though its name is shorter. When tracing
     * time-bank updates, search for setTimeBalanceMillis, not setTimeBankBalanceMillis.
     */
    public void setTimeBalanceMillis(long timeBankBalanceMillis) {
        this.timeBankBalanceMillis = timeBankBalanceMillis;
    }
}
