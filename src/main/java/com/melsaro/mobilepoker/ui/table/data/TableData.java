/*
 * Gathers what the client holds about one table into a single mutable object. The summaries decide
 * the table type and variant, and the latest TableInformationData supplies the seated players.
 * Each remaining field keeps one piece of server state and is replaced whole through its setter.
 * Lookups such as getPlayer, getMyData and shouldShowStraddleCommands read across these pieces by
 * scanning the current player list for an id. The chat history, the log events and the card config
 * are created once and handed out as the same live objects; nothing here is synchronised.
 */
package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerStatistic;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BattleShipsBoardInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.RabbitHuntingChargeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's state of one open table: what the lobby knows of it (summaries), the server's last
 * table information with the players, the local player, the hand in play and the table's
 * settings. The service keeps it up to date from the server's messages; the screens read it.
 */
public class TableData {

    /**
     * Fixed for the object's life; isMe, getMyData and the initial turn data all compare against
     * it.
     */
    private final int myPlayerId;
    /**
     * Created once and never replaced, so every caller of getCardConfig gets the same instance.
     */
    private final CardConfig cardConfig = new CardConfig();
    /**
     * Live lists returned as-is by their getters; callers add to them in place, and they last as
     * long as this object.
     */
    private final ArrayList<ChatData> chatHistory = new ArrayList<>();
    private final List<LogEvent> logEvents = new ArrayList<>();

    /**
     * Read without a null check by getVariant, isRing, isRingOrPlayNow and isAnyTournament, so it
     * must not be null when those are called.
     */
    private TableSummariesData<?> tableSummariesData;
    /**
     * Null until the first table information is set; getPlayer treats that as no players.
     */
    private TableInformationData tableInformation;
    private CurrencyData currencyData;
    /**
     * Starts as turn data bound to the local player's id, so it is non-null even before any turn
     * message arrives.
     */
    private PlayerTurnChangeData playerTurnChangeData;
    private HandStrengthData handStrengthData;
    private HandStrengthData secondHandStrengthData;
    private AskQuestionData askQuestion;
    /** The server asked whether to show the cards at the end of the hand; no answer yet. */
    private boolean askShowCard;
    private AskPlayerAddOnData askPlayerAddOnData;
    private BattleShipsBoardInfoData battleShipsBoardInfoData;
    private DealerTipStatusData dealerTipStatusData;
    private JackpotWonData jackpotWonData;
    private MixVariantTableData mixVariantTableData;
    private PlayAgainTournament playAgainTournament;
    /**
     * Starts as an empty list, but the setter stores whatever it is given, null included.
     */
    private List<PlayerStatistic> playerStatistics = new ArrayList<>();
    private int buyChipsTime;
    private long cap;
    private int emoticonCount;
    private boolean handReplay;
    private boolean handForHandEnabled;
    private boolean straddleAllowed;
    private boolean straddleOnForTable;
    private long spellSeatChangeExpirationTime;
    /**
     * Starts at -1, so a table that never received a multiplier shows none.
     */
    private int spinNGoMultiplier = -1;
    /**
     * Starts empty; the setter replaces the list rather than copying into it.
     */
    private ArrayList<Integer> possibleMultipliers = new ArrayList<>();
    private boolean rabbitHuntingActive;
    private int numberOfFreeRabbitHuntRequests;
    private int rabbitHuntingChargeAmount;
    /**
     * Defaults to BigBlind until setRabbitHunting stores a value.
     */
    private RabbitHuntingChargeType rabbitHuntingChargeType = RabbitHuntingChargeType.BigBlind;
    /**
     * Null until setRabbitHunting is called.
     */
    private CurrencyData rabbitHuntingCurrency;

    /**
     * @param myPlayerId the local member's id, the id its seat carries at this table.
     */
    public TableData(int myPlayerId, TableSummariesData<?> tableSummariesData, CurrencyData currencyData) {
        this.myPlayerId = myPlayerId;
        // The turn data is tied to the local id from the start, before any server message.
        this.playerTurnChangeData = new PlayerTurnChangeData(myPlayerId);
        this.tableSummariesData = tableSummariesData;
        this.currencyData = currencyData;
    }

    public int getMyPlayerId() {
        return myPlayerId;
    }

    public boolean isMe(int playerId) {
        // A plain id comparison; it does not check that the player is seated.
        return playerId == myPlayerId;
    }

    /**
     * The seated player with this id, or null when no such player sits at the table.
     */
    public PlayerData getPlayer(int playerId) {
        // No snapshot or no player list gives null, the same as an unknown id.
        if (tableInformation == null || tableInformation.getPlayers() == null) {
            return null;
        }
        for (PlayerData player : tableInformation.getPlayers()) {
            // Null entries are skipped, and the first match wins if an id occurs twice.
            if (player != null && player.getId() == playerId) {
                return player;
            }
        }
        return null;
    }

    /**
     * The local player's seat, or null when the local player does not sit at the table.
     */
    public PlayerData getMyData() {
        // Scans the current player list, so it returns null before the first table information
        // arrives.
        return getPlayer(myPlayerId);
    }

    /**
     * The variant dealt now: a mixed table's rotation names it, else the table's own.
     */
    public int getVariant() {
        // The mix rotation wins only with a non-zero variant. Example: rotation variant 0 and
        // table variant 2 gives 2; rotation variant 5 gives 5.
        if (mixVariantTableData != null && mixVariantTableData.getVariant() != 0) {
            return mixVariantTableData.getVariant();
        }
        // The summaries must be set, since they are read without a null check.
        return tableSummariesData.getVariant();
    }

    public boolean isRing() {
        return tableSummariesData.isRing();
    }

    public boolean isRingOrPlayNow() {
        // Compares the raw type int with two TableType values, so play-now tables count here as
        // well as ring tables, unlike isRing.
        return tableSummariesData.getType() == TableType.RING.getValue()
                || tableSummariesData.getType() == TableType.PLAY_NOW.getValue();
    }

    public boolean isAnyTournament() {
        return tableSummariesData.isAnyTournament();
    }

    /**
     * The straddle commands show only on a table that allows straddles, to a player seated there.
     */
    public boolean shouldShowStraddleCommands() {
        // getMyData scans the player list, so this is also false before the first table
        // information and after the local player leaves the seat.
        return straddleAllowed && getMyData() != null;
    }

    public TableSummariesData<?> getTableSummariesData() {
        return tableSummariesData;
    }

    /**
     * Replacing the summaries changes at once what isRing, getVariant and the other type checks
     * report.
     */
    public void setTableSummariesData(TableSummariesData<?> tableSummariesData) {
        this.tableSummariesData = tableSummariesData;
    }

    public TableInformationData getTableInformation() {
        return tableInformation;
    }

    public void setTableInformation(TableInformationData tableInformation) {
        // Replaced whole; the next getPlayer or getMyData call scans the new player list.
        this.tableInformation = tableInformation;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        // Replaces the currency used to format every amount on this table; TableCardsAndPotsView
        // draws nothing for pots while it is null.
        this.currencyData = currencyData;
    }

    public CardConfig getCardConfig() {
        return cardConfig;
    }

    /**
     * The same list on every call, so additions by one caller are seen by all.
     */
    public ArrayList<ChatData> getChatHistory() {
        return chatHistory;
    }

    public List<LogEvent> getLogEvents() {
        return logEvents;
    }

    public PlayerTurnChangeData getPlayerTurnChangeData() {
        return playerTurnChangeData;
    }

    public void setPlayerTurnChangeData(PlayerTurnChangeData playerTurnChangeData) {
        // The setter accepts any value, so the non-null default can be replaced by null.
        this.playerTurnChangeData = playerTurnChangeData;
    }

    public HandStrengthData getHandStrengthData() {
        return handStrengthData;
    }

    public void setHandStrengthData(HandStrengthData handStrengthData) {
        this.handStrengthData = handStrengthData;
    }

    public HandStrengthData getSecondHandStrengthData() {
        return secondHandStrengthData;
    }

    public void setSecondHandStrengthData(HandStrengthData secondHandStrengthData) {
        this.secondHandStrengthData = secondHandStrengthData;
    }

    public AskQuestionData getAskQuestion() {
        return askQuestion;
    }

    public void setAskQuestion(AskQuestionData askQuestion) {
        this.askQuestion = askQuestion;
    }

    public boolean isAskShowCard() {
        return askShowCard;
    }

    public void setAskShowCard(boolean askShowCard) {
        this.askShowCard = askShowCard;
    }

    public AskPlayerAddOnData getAskPlayerAddOnData() {
        return askPlayerAddOnData;
    }

    public void setAskPlayerAddOnData(AskPlayerAddOnData askPlayerAddOnData) {
        this.askPlayerAddOnData = askPlayerAddOnData;
    }

    public BattleShipsBoardInfoData getBattleShipsBoardInfoData() {
        return battleShipsBoardInfoData;
    }

    public void setBattleShipsBoardInfoData(BattleShipsBoardInfoData battleShipsBoardInfoData) {
        this.battleShipsBoardInfoData = battleShipsBoardInfoData;
    }

    public DealerTipStatusData getDealerTipStatusData() {
        return dealerTipStatusData;
    }

    public void setDealerTipStatusData(DealerTipStatusData dealerTipStatusData) {
        this.dealerTipStatusData = dealerTipStatusData;
    }

    public JackpotWonData getJackpotWonData() {
        return jackpotWonData;
    }

    public void setJackpotWonData(JackpotWonData jackpotWonData) {
        this.jackpotWonData = jackpotWonData;
    }

    public MixVariantTableData getMixVariantTableData() {
        return mixVariantTableData;
    }

    public void setMixVariantTableData(MixVariantTableData mixVariantTableData) {
        this.mixVariantTableData = mixVariantTableData;
    }

    public PlayAgainTournament getPlayAgainTournament() {
        return playAgainTournament;
    }

    public void setPlayAgainTournament(PlayAgainTournament playAgainTournament) {
        this.playAgainTournament = playAgainTournament;
    }

    public List<PlayerStatistic> getPlayerStatistics() {
        return playerStatistics;
    }

    public void setPlayerStatistics(List<PlayerStatistic> playerStatistics) {
        // Stores the given list itself; getPlayerStatistics then returns that same object.
        this.playerStatistics = playerStatistics;
    }

    /**
     * The time, in seconds, a player has to buy chips after taking a seat.
     */
    public int getBuyChipsTime() {
        return buyChipsTime;
    }

    public void setBuyChipsTime(int buyChipsTime) {
        this.buyChipsTime = buyChipsTime;
    }

    public long getCap() {
        return cap;
    }

    public void setCap(long cap) {
        this.cap = cap;
    }

    public int getEmoticonCount() {
        return emoticonCount;
    }

    public void setEmoticonCount(int emoticonCount) {
        this.emoticonCount = emoticonCount;
    }

    public boolean isHandReplay() {
        return handReplay;
    }

    public void setHandReplay(boolean handReplay) {
        this.handReplay = handReplay;
    }

    public boolean isHandForHandEnabled() {
        return handForHandEnabled;
    }

    public void setHandForHandEnabled(boolean handForHandEnabled) {
        this.handForHandEnabled = handForHandEnabled;
    }

    /**
     * There is no getter; the flag is read only through shouldShowStraddleCommands.
     */
    public void setStraddleAllowed(boolean straddleAllowed) {
        this.straddleAllowed = straddleAllowed;
    }

    public boolean isStraddleOnForTable() {
        return straddleOnForTable;
    }

    /**
     * Separate from straddleAllowed; shouldShowStraddleCommands does not read this flag.
     */
    public void setStraddleOnForTable(boolean straddleOnForTable) {
        this.straddleOnForTable = straddleOnForTable;
    }

    public long getSpellSeatChangeExpirationTime() {
        return spellSeatChangeExpirationTime;
    }

    public void setSpellSeatChangeExpirationTime(long spellSeatChangeExpirationTime) {
        this.spellSeatChangeExpirationTime = spellSeatChangeExpirationTime;
    }

    /**
     * The prize multiplier drawn for a spin-and-go table; -1 when there is none to show.
     */
    public int getSpinNGoMultiplier() {
        return spinNGoMultiplier;
    }

    public void setSpinNGoMultiplier(int spinNGoMultiplier) {
        this.spinNGoMultiplier = spinNGoMultiplier;
    }

    public ArrayList<Integer> getPossibleMultipliers() {
        return possibleMultipliers;
    }

    public void setPossibleMultipliers(ArrayList<Integer> possibleMultipliers) {
        // Stores the given list itself; getPossibleMultipliers then returns that same object.
        this.possibleMultipliers = possibleMultipliers;
    }

    public boolean isRabbitHuntingActive() {
        return rabbitHuntingActive;
    }

    /**
     * Independent of the cost settings: turning this off leaves the stored charge values in place.
     */
    public void setRabbitHuntingActive(boolean rabbitHuntingActive) {
        this.rabbitHuntingActive = rabbitHuntingActive;
    }

    public int getNumberOfFreeRabbitHuntRequests() {
        return numberOfFreeRabbitHuntRequests;
    }

    public int getRabbitHuntingChargeAmount() {
        return rabbitHuntingChargeAmount;
    }

    public RabbitHuntingChargeType getRabbitHuntingChargeType() {
        return rabbitHuntingChargeType;
    }

    public CurrencyData getRabbitHuntingCurrency() {
        return rabbitHuntingCurrency;
    }

    /**
     * Stores what a rabbit hunt costs on this table, as the server's offer tells.
     */
    public void setRabbitHunting(int numberOfFreeRabbitHuntRequests, int rabbitHuntingChargeAmount,
                                 RabbitHuntingChargeType rabbitHuntingChargeType, CurrencyData rabbitHuntingCurrency) {
        // All four values are replaced together, so a later offer overwrites the whole set,
        // including the default charge type and the currency.
        this.numberOfFreeRabbitHuntRequests = numberOfFreeRabbitHuntRequests;
        this.rabbitHuntingChargeAmount = rabbitHuntingChargeAmount;
        this.rabbitHuntingChargeType = rabbitHuntingChargeType;
        this.rabbitHuntingCurrency = rabbitHuntingCurrency;
    }
}
