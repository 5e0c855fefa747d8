/*
 * Holds everything the client knows, in maps and lists keyed by ids. Currencies and balances are
 * keyed by currency, open tables by table id, lobby tables and filters by TableType value, and
 * cached pages by session or category. The controllers look tables up by id and check them against
 * activeTableId, while the setters either replace or merge what they receive. clearMemberData
 * wipes the member's part at logout and keeps what came before the login. Many getters return the
 * live collections, so changes made through them show here directly.
 */
package com.melsaro.mobilepoker.core.data;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The client's state: the server's config, the settings and themes, the member's profile,
 * currencies and balances, the lobby's tables and filters, the open tables and the active one, and
 * the cached hand sessions and transactions. The game service keeps it up to date from the
 * server's messages and answers and from the screens' local requests, on the main thread only; the
 * screens and the controllers read it.
 */
public class PokerData {

    /**
     * The active table id while no table is active.
     */
    public static final int NO_ACTIVE_TABLE = -1;

    /**
     * Never null: it starts as an empty object, so callers such as the controllers can call
     * getServerHttp on it before the server's config arrives.
     */
    private ServerConfigData serverConfigData = new ServerConfigData();
    /**
     * The defaults until the server's settings arrive, as the screens read them from the start.
     */
    private SettingsData settings = new SettingsData();
    /**
     * Set to true only by setSettings and never reset, not even by clearMemberData.
     */
    private boolean settingsFetched;
    /**
     * Null until setThemes; isAppReadyToLaunch tests for null, so an empty list still counts as
     * fetched.
     */
    private List<PokerTheme> themes;
    private List<String> countries = new ArrayList<>();
    /**
     * Never replaced; getAppUpdateData falls back to it when the settings carry no update offer.
     */
    private final AppUpdateData appUpdateData = new AppUpdateData();

    /**
     * Null until the login brings it and again after clearMemberData; hasData depends on it.
     */
    private MemberProfileMessageData memberProfile;
    private MemberProfilePreferencesMessageData memberProfilePreferences;
    /**
     * Zero counts until the server's first figures: the lobby shows them from its first connection.
     */
    private StatsPlayerOnlineData playerOnline = new StatsPlayerOnlineData();

    /**
     * The default currency until the login brings the member's currencies: the screens read it
     * from their first connection on.
     */
    private static final CurrencyData NO_CURRENCY = new CurrencyData();

    private final List<CurrencyData> currencies = new ArrayList<>();
    /**
     * -1 while no currency is picked; getDefaultCurrency then falls back to the first currency, or
     * to NO_CURRENCY when there are none.
     */
    private int defaultCurrencyId = -1;
    /**
     * -1 until the server names a virtual currency; getPlayableCurrencies then keeps every
     * currency unless one has the id -1.
     */
    private int virtualCurrencyId = -1;
    /**
     * updatePlayerBalance keeps one entry per currency and account type. setPlayerBalanceList
     * copies the list as given, so duplicates can exist, and getBalance then finds the first.
     */
    private final List<PlayerBalanceData> playerBalanceList = new ArrayList<>();
    /**
     * One status per currency id; updatePlayerLevelStatus overwrites the previous one.
     */
    private final Map<Integer, PlayerLevelStatusData> playerLevelStatuses = new HashMap<>();
    private List<RakebackLevelStructure> rakebackLevelStructures = new ArrayList<>();
    private List<RAFBonusData> rafBonuses = new ArrayList<>();

    /**
     * The open tables by id, in the order they were opened (the order of the recent-tables bar).
     */
    private final LinkedHashMap<Integer, TableData> tables = new LinkedHashMap<>();
    /**
     * Either NO_ACTIVE_TABLE or the key of an open table: setActiveTableId checks the key, and
     * removeTableData and clearMemberData reset it.
     */
    private int activeTableId = NO_ACTIVE_TABLE;
    /**
     * Keyed by table id; an entry is removed when its table closes.
     */
    private final Map<Integer, String> tablePasswords = new HashMap<>();
    /**
     * Like customizedSettingsData below, it survives clearMemberData.
     */
    private CardSortType cardSortType = CardSortType.DEFAULT;
    private final CustomizedSettingsData customizedSettingsData = new CustomizedSettingsData();
    private AntiBotQuestionData antiBotQuestionData;
    private AskQuestionData askQuestion;

    /**
     * The lobby's tables and filters, by TableType value.
     */
    private final Map<Integer, ArrayList<TableSummariesData<?>>> tableSummaries = new HashMap<>();
    private final Map<Integer, Filters> filters = new HashMap<>();
    private final Map<Integer, TableFiltersData> allTableFilters = new HashMap<>();
    private final PlayNowFilters playNowFilters = new PlayNowFilters();
    /**
     * Final, and only ever cleared and refilled, so a reference taken by a screen keeps seeing the
     * current tournaments.
     */
    private final ArrayList<TournamentSummaries> myRegisteredTournamentSummaries = new ArrayList<>();
    /**
     * Grows only by appending and is emptied only by clearMemberData.
     */
    private final List<ChatData> lobbyChatMessages = new ArrayList<>();

    /**
     * These two lists are filled by setEmoticons, and clearMemberData does not clear them.
     */
    private final List<EmoticonInfoData> textEmoticons = new ArrayList<>();
    private final List<EmoticonInfoData> gifEmoticons = new ArrayList<>();
    /**
     * Always empty; getCasinosInfo returns it when the settings list no casinos.
     */
    private final List<String> casinosInfo = new ArrayList<>();
    /**
     * Rebuilt by every setSettings call.
     */
    private final List<String> depositGateways = new ArrayList<>();
    private boolean casinoRunning;
    private boolean externalAlignmentActive;

    /**
     * Pages of hands by session id, with the session's total count kept in the map below.
     */
    private final Map<Integer, List<HandSession>> handSessions = new HashMap<>();
    private final Map<Integer, Integer> totalAmountsOfHandSessions = new HashMap<>();
    /**
     * An EnumMap, so iterating it follows the order in which TransactionCategoryType declares its
     * values.
     */
    private final Map<TransactionCategoryType, List<Transaction>> transactions = new EnumMap<>(TransactionCategoryType.class);

    public PokerData() {
        // The filters exist from the start, so getFilters() already holds one entry per table type
        // before any lobby screen asks.
        createFilters();
    }

    /**
     * One Filters per table type, ALL included: the lobby's screens keep them from their start.
     */
    private void createFilters() {
        for (TableType type : TableType.values()) {
            // Keyed by the type's int value, the same key that getFilters(TableType) uses.
            filters.put(type.getValue(), new Filters(type.getValue()));
        }
    }

    /**
     * True once the member's data came with a login: the screens past the launcher need it.
     */
    public boolean hasData() {
        // Both halves are needed: settingsFetched stays true after a logout, while memberProfile
        // returns to null.
        return settingsFetched && memberProfile != null;
    }

    /**
     * True once the settings and the themes are fetched, so that the launcher can log in.
     */
    public boolean isAppReadyToLaunch() {
        return settingsFetched && themes != null;
    }

    /**
     * Forgets the member's data (at logout), keeping what came before the login: the server's
     * config, the settings, themes and countries.
     */
    public void clearMemberData() {
        // Besides what the comment above names, the card sort type, the customized settings, the
        // emoticons, the play-now filters and the external alignment flag also survive.
        memberProfile = null;
        memberProfilePreferences = null;
        // A fresh object with zero counts rather than null, so readers never need a null check.
        playerOnline = new StatsPlayerOnlineData();
        currencies.clear();
        defaultCurrencyId = -1;
        virtualCurrencyId = -1;
        playerBalanceList.clear();
        playerLevelStatuses.clear();
        // New lists rather than clear(): the setters store the caller's list itself, so clearing
        // would also empty a list the caller still holds.
        rakebackLevelStructures = new ArrayList<>();
        rafBonuses = new ArrayList<>();
        // The tables are cleared before activeTableId is reset, and the two together keep the
        // active id pointing at an open table or at none.
        tables.clear();
        activeTableId = NO_ACTIVE_TABLE;
        tablePasswords.clear();
        antiBotQuestionData = null;
        askQuestion = null;
        tableSummaries.clear();
        // Emptied and then built again, so that every table type again has fresh default filters
        // and a new Filters object per type.
        filters.clear();
        createFilters();
        allTableFilters.clear();
        myRegisteredTournamentSummaries.clear();
        lobbyChatMessages.clear();
        handSessions.clear();
        totalAmountsOfHandSessions.clear();
        transactions.clear();
    }

    // Server, settings and themes.

    public ServerConfigData getServerConfigData() {
        return serverConfigData;
    }

    public void setServerConfigData(ServerConfigData serverConfigData) {
        this.serverConfigData = serverConfigData;
    }

    public SettingsData getSettings() {
        return settings;
    }

    public void setSettings(SettingsData settings) {
        // Marking the settings fetched here is what lets isAppReadyToLaunch and hasData become
        // true.
        this.settings = settings;
        settingsFetched = true;
        depositGateways.clear();
        // Each gateway field's values are appended in order and null values are skipped: fields
        // holding [a, b], null and [c] give [a, b, c].
        for (PaymentGatewayFieldData field : settings.getPaymentGatewayFields()) {
            if (field.getValues() != null) {
                depositGateways.addAll(field.getValues());
            }
        }
    }

    public List<PokerTheme> getThemes() {
        return themes;
    }

    public void setThemes(List<PokerTheme> themes) {
        this.themes = themes;
    }

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public AppUpdateData getAppUpdateData() {
        // Never null: the settings' offer when they carry one, else the kept object with its
        // default fields.
        return settings.getAppUpdate() != null ? settings.getAppUpdate() : appUpdateData;
    }

    // The member.

    public MemberProfileMessageData getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(MemberProfileMessageData memberProfile) {
        this.memberProfile = memberProfile;
    }

    public MemberProfilePreferencesMessageData getMemberProfilePreferences() {
        return memberProfilePreferences;
    }

    public void setMemberProfilePreferences(MemberProfilePreferencesMessageData memberProfilePreferences) {
        this.memberProfilePreferences = memberProfilePreferences;
    }

    public StatsPlayerOnlineData getPlayerOnline() {
        return playerOnline;
    }

    public void setPlayerOnline(StatsPlayerOnlineData playerOnline) {
        this.playerOnline = playerOnline;
    }

    // Currencies and balances.

    /**
     * Replaces the currencies. The default currency stays if the new list still has it, else it
     * becomes the first currency.
     */
    public void setCurrencies(List<CurrencyData> currencyList) {
        // Cleared and refilled rather than replaced, so a reference taken through getCurrencies
        // stays live.
        currencies.clear();
        currencies.addAll(currencyList);
        // For example, with default 3, the new list [5, 3] keeps 3, the list [5, 7] makes 5 the
        // default, and an empty list resets it to -1.
        if (getCurrency(defaultCurrencyId) == null) {
            defaultCurrencyId = currencies.isEmpty() ? -1 : currencies.get(0).getId();
        }
    }

    public List<CurrencyData> getCurrencies() {
        return currencies;
    }

    /**
     * The currency of that id, or null.
     */
    public CurrencyData getCurrency(int currencyId) {
        // A linear search; with duplicate ids the first match wins.
        for (CurrencyData currency : currencies) {
            if (currency.getId() == currencyId) {
                return currency;
            }
        }
        return null;
    }

    /**
     * The currency the lobby shows and plays in: the one picked last, else the first one.
     */
    public CurrencyData getDefaultCurrency() {
        // Never returns null, so callers can read its id at once; before the login this is the
        // shared NO_CURRENCY object.
        CurrencyData currency = getCurrency(defaultCurrencyId);
        if (currency == null) {
            return currencies.isEmpty() ? NO_CURRENCY : currencies.get(0);
        }
        return currency;
    }

    /**
     * Makes the currency of that id the default one; an unknown id changes nothing. Returns
     * whether the default currency is now that one.
     */
    public boolean setDefaultCurrency(int currencyId) {
        // An unknown id leaves the previous default in place and returns false.
        if (getCurrency(currencyId) == null) {
            return false;
        }
        defaultCurrencyId = currencyId;
        return true;
    }

    /**
     * The currencies that tables are played in: all but the virtual (points) currency.
     */
    public List<CurrencyData> getPlayableCurrencies() {
        // A new list on every call, in the order of currencies; changing it does not change the
        // kept currencies.
        List<CurrencyData> playable = new ArrayList<>();
        for (CurrencyData currency : currencies) {
            if (currency.getId() != virtualCurrencyId) {
                playable.add(currency);
            }
        }
        return playable;
    }

    /**
     * The currency that loyalty points are counted in, or null when the server names none.
     */
    public CurrencyData getVirtualCurrency() {
        return getCurrency(virtualCurrencyId);
    }

    public void setVirtualCurrencyId(int virtualCurrencyId) {
        this.virtualCurrencyId = virtualCurrencyId;
    }

    public List<PlayerBalanceData> getPlayerBalanceList() {
        return playerBalanceList;
    }

    /**
     * Replaces the balances with the ones of the list.
     */
    public void setPlayerBalanceList(List<PlayerBalanceData> balances) {
        // Cleared and refilled, so references from getPlayerBalanceList stay live.
        playerBalanceList.clear();
        playerBalanceList.addAll(balances);
    }

    /**
     * Puts a balance in place of the one of the same currency and account type, or adds it.
     */
    public void updatePlayerBalance(PlayerBalanceData balance) {
        // For example, a new cash balance in currency 2 replaces the old cash balance in currency
        // 2 at the same position, while a points balance in currency 2 is added at the end.
        for (int i = 0; i < playerBalanceList.size(); i++) {
            PlayerBalanceData old = playerBalanceList.get(i);
            if (old.getCurrency() == balance.getCurrency() && old.getType() == balance.getType()) {
                playerBalanceList.set(i, balance);
                return;
            }
        }
        playerBalanceList.add(balance);
    }

    /**
     * The member's cash balance in that currency, or null; its free value is the cash less the
     * cash on tables.
     */
    public PlayerBalanceData getCashCurrencyBalance(int currencyId) {
        // Worked example: cash 500 with 120 on tables gives a free value of 380; with no on-table
        // account the free value is 500.
        PlayerBalanceData cash = getBalance(currencyId, AccountType.CASH);
        PlayerBalanceData onTables = getBalance(currencyId, AccountType.CASH_ON_TABLE);
        if (cash != null) {
            // This writes into the kept balance object, so every holder of it sees the new free
            // value, and each call works it out again.
            cash.setFreeValue(cash.getValue() - (onTables == null ? 0 : onTables.getValue()));
        }
        return cash;
    }

    /**
     * The member's loyalty points in that currency, or null.
     */
    public PlayerBalanceData getPointsCurrencyBalance(int currencyId) {
        return getBalance(currencyId, AccountType.POINTS);
    }

    private PlayerBalanceData getBalance(int currencyId, AccountType accountType) {
        for (PlayerBalanceData balance : playerBalanceList) {
            // The type is compared with the enum's int value, and the first matching entry wins.
            if (balance.getCurrency() == currencyId && balance.getType() == accountType.getValue()) {
                return balance;
            }
        }
        return null;
    }

    /**
     * Points are shown for a currency in which the member has a points account.
     */
    public boolean shouldShowPointsForCurrency(int currencyId) {
        return getPointsCurrencyBalance(currencyId) != null;
    }

    public PlayerLevelStatusData getPlayerLevelStatusForCurrency(int currencyId) {
        return playerLevelStatuses.get(currencyId);
    }

    public void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatus) {
        playerLevelStatuses.put(playerLevelStatus.getCurrencyId(), playerLevelStatus);
    }

    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        return rakebackLevelStructures;
    }

    public void setRakebackLevelStructures(List<RakebackLevelStructure> rakebackLevelStructures) {
        this.rakebackLevelStructures = rakebackLevelStructures;
    }

    public void setRAFBonuses(List<RAFBonusData> rafBonuses) {
        this.rafBonuses = rafBonuses;
    }

    /**
     * The refer-a-friend bonuses that pay in that currency.
     */
    public List<RAFBonusData> getRAFBonusesForCurrency(int currencyId) {
        // A new list on every call, holding the bonuses whose currency matches, in stored order;
        // an empty list when none match.
        List<RAFBonusData> bonuses = new ArrayList<>();
        for (RAFBonusData bonus : rafBonuses) {
            if (bonus.getCurrency() == currencyId) {
                bonuses.add(bonus);
            }
        }
        return bonuses;
    }

    // Open tables.

    /**
     * The open table of that id, or null.
     */
    public TableData getTableData(int tableId) {
        return tables.get(tableId);
    }

    /**
     * The open tables, in the order they were opened.
     */
    public List<TableData> getTables() {
        // A copy, in opening order; changing it does not open or close tables.
        return new ArrayList<>(tables.values());
    }

    /**
     * Adds an open table, or replaces the one of the same id in its place.
     */
    public void putTableData(int tableId, TableData tableData) {
        // The active table and the passwords are left as they are.
        tables.put(tableId, tableData);
    }

    /**
     * Closes a table. If it was the active one, no table is active any more.
     */
    public TableData removeTableData(int tableId) {
        // Resetting the active id first keeps it from naming a closed table. The removed table is
        // returned, or null when none was open under that id.
        if (tableId == activeTableId) {
            activeTableId = NO_ACTIVE_TABLE;
        }
        tablePasswords.remove(tableId);
        return tables.remove(tableId);
    }

    /**
     * The player of that id at that open table, or null.
     */
    public PlayerData getPlayer(int tableId, int playerId) {
        TableData tableData = tables.get(tableId);
        // Null both when the table is not open and when that table does not hold the player.
        return tableData == null ? null : tableData.getPlayer(playerId);
    }

    public int getActiveTableId() {
        return activeTableId;
    }

    /**
     * The table shown on the table screen, or null when none is active.
     */
    public TableData getActiveTable() {
        // Relies on activeTableId naming an open table or none.
        return tables.get(activeTableId);
    }

    /**
     * Makes an open table the active one; the id of a table that is not open, or NO_ACTIVE_TABLE,
     * leaves no table active. Returns whether a table is active now.
     */
    public boolean setActiveTableId(int tableId) {
        // For example, with tables 4 and 9 open, setActiveTableId(9) makes 9 active and returns
        // true, while setActiveTableId(7) makes none active and returns false.
        activeTableId = tables.containsKey(tableId) ? tableId : NO_ACTIVE_TABLE;
        return activeTableId != NO_ACTIVE_TABLE;
    }

    /**
     * One entry an open table for the recent-tables bar, in the order the tables were opened.
     */
    public List<RecentTableUIData> getRecentTablesList() {
        // Each entry is marked whether its key equals the active id, so at most one entry is
        // marked.
        List<RecentTableUIData> recentTables = new ArrayList<>();
        for (Map.Entry<Integer, TableData> entry : tables.entrySet()) {
            recentTables.add(RecentTableUIData.create(entry.getValue(), entry.getKey() == activeTableId));
        }
        return recentTables;
    }

    public void setTablePassword(int tableId, String password) {
        tablePasswords.put(tableId, password);
    }

    /**
     * The password typed for that table or tournament, or null.
     */
    public String getTablePassword(int tableId) {
        return tablePasswords.get(tableId);
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }

    public void setCardSortType(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
    }

    public CustomizedSettingsData getCustomizedSettingsData() {
        return customizedSettingsData;
    }

    public AntiBotQuestionData getAntiBotQuestionData() {
        return antiBotQuestionData;
    }

    public void setAntiBotQuestionData(AntiBotQuestionData antiBotQuestionData) {
        this.antiBotQuestionData = antiBotQuestionData;
    }

    /**
     * The server's question still waiting for the member's answer, or null.
     */
    public AskQuestionData getAskQuestion() {
        return askQuestion;
    }

    public void setAskQuestion(AskQuestionData askQuestion) {
        this.askQuestion = askQuestion;
    }

    // Lobby tables and filters.

    /**
     * The lobby's tables of that type (a live list: the service fills it).
     */
    public ArrayList<TableSummariesData<?>> getTableSummariesDataList(TableType tableType) {
        // Made on first use and stored, so later calls return the same live list that the service
        // fills.
        ArrayList<TableSummariesData<?>> list = tableSummaries.get(tableType.getValue());
        if (list == null) {
            list = new ArrayList<>();
            tableSummaries.put(tableType.getValue(), list);
        }
        return list;
    }

    /**
     * The lobby's table of that id, of any type, or null.
     */
    public TableSummariesData<?> getTableSummariesData(int tableId) {
        // Searches every table type; if two types hold the same id, which one wins follows the
        // HashMap's iteration order.
        for (ArrayList<TableSummariesData<?>> list : tableSummaries.values()) {
            for (TableSummariesData<?> summaries : list) {
                if (summaries.getId() == tableId) {
                    return summaries;
                }
            }
        }
        return null;
    }

    /**
     * The lobby filters by TableType value.
     */
    public Map<Integer, Filters> getFilters() {
        return filters;
    }

    /**
     * The lobby filters of that table type, made with the defaults the first time.
     */
    public Filters getFilters(TableType tableType) {
        // Made on demand for a type with no entry and stored, so the same object comes back next
        // time.
        Filters tableFilters = filters.get(tableType.getValue());
        if (tableFilters == null) {
            tableFilters = new Filters(tableType.getValue());
            filters.put(tableType.getValue(), tableFilters);
        }
        return tableFilters;
    }

    /**
     * The filter choices the server offers, by TableType value.
     */
    public Map<Integer, TableFiltersData> getAllTableFilters() {
        return allTableFilters;
    }

    public void setAllTableFilters(Map<Integer, TableFiltersData> tableFilters) {
        // Cleared and refilled, so the map returned by getAllTableFilters stays the same live
        // object.
        allTableFilters.clear();
        allTableFilters.putAll(tableFilters);
    }

    public PlayNowFilters getPlayNowFilters() {
        return playNowFilters;
    }

    public ArrayList<TournamentSummaries> getMyRegisteredTournamentSummaries() {
        return myRegisteredTournamentSummaries;
    }

    public void setMyRegisteredTournamentSummaries(List<TournamentSummaries> tournamentSummaries) {
        // Cleared and refilled so that the field's final list stays the one screens hold.
        myRegisteredTournamentSummaries.clear();
        myRegisteredTournamentSummaries.addAll(tournamentSummaries);
    }

    public List<ChatData> getLobbyChatMessages() {
        return lobbyChatMessages;
    }

    public void addLobbyChatMessages(List<ChatData> chatMessages) {
        // Appended after the kept messages, in the order given, with no check for duplicates.
        lobbyChatMessages.addAll(chatMessages);
    }

    // Table chat, casino, external alignment.

    /**
     * Keeps the emoticons, split into texts and animated ones.
     */
    public void setEmoticons(List<EmoticonInfoData> emoticons) {
        // Both lists are rebuilt from scratch each time, and isText alone decides where each
        // emoticon goes.
        textEmoticons.clear();
        gifEmoticons.clear();
        for (EmoticonInfoData emoticon : emoticons) {
            (emoticon.isText() ? textEmoticons : gifEmoticons).add(emoticon);
        }
    }

    /**
     * The quick-chat texts. With newList, a new list the caller may change; else the kept one.
     */
    public List<EmoticonInfoData> getTextEmoticonsList(boolean newList) {
        return getEmoticons(true, newList);
    }

    /**
     * The animated emoticons (those that are not texts), as getTextEmoticonsList.
     */
    public List<EmoticonInfoData> getGifEmoticonsList(boolean newList) {
        return getEmoticons(false, newList);
    }

    private List<EmoticonInfoData> getEmoticons(boolean isText, boolean newList) {
        List<EmoticonInfoData> list = isText ? textEmoticons : gifEmoticons;
        // The copy lets callers change it freely; without newList, the kept list is returned and
        // changes to it show here.
        return newList ? new ArrayList<>(list) : list;
    }

    /**
     * The casinos offered beside poker, as the skin's settings list them (else none).
     */
    public List<String> getCasinosInfo() {
        return settings.getCasinosInfo() != null ? settings.getCasinosInfo() : casinosInfo;
    }

    /**
     * The payment gateways for a deposit: the choices of the cashier's gateway form in the server's settings.
     */
    public List<String> getDepositGateways() {
        return depositGateways;
    }

    /**
     * Whether a casino game is open beside the tables; the service opens none.
     */
    public boolean isCasinoRunning() {
        return casinoRunning;
    }

    public boolean isExternalAlignmentActive() {
        return externalAlignmentActive;
    }

    public void setExternalAlignmentActive(boolean externalAlignmentActive) {
        this.externalAlignmentActive = externalAlignmentActive;
    }

    // Cached hand sessions and transactions.

    /**
     * The hands cached for a table session (an empty list when none are).
     */
    public List<HandSession> getHandSessions(int sessionId) {
        List<HandSession> sessions = handSessions.get(sessionId);
        // Collections.emptyList cannot be added to, so callers must not add to the result when
        // nothing is cached.
        return sessions == null ? Collections.emptyList() : sessions;
    }

    public int getTotalAmountOfHandSessions(int sessionId) {
        Integer total = totalAmountsOfHandSessions.get(sessionId);
        // 0 when no page has been fetched for that session.
        return total == null ? 0 : total;
    }

    /**
     * Adds a page of fetched hands to a session's cache, with the session's total count of hands.
     * Returns the whole cached list.
     */
    public List<HandSession> addHandSessions(int sessionId, List<HandSession> sessions, int totalAmountOfHands) {
        // Pages are appended with no check for duplicates, and the total is overwritten with the
        // latest count: two pages of 20 give 40 cached hands, whatever total the last page
        // reported.
        List<HandSession> cached = handSessions.get(sessionId);
        if (cached == null) {
            cached = new ArrayList<>();
            handSessions.put(sessionId, cached);
        }
        cached.addAll(sessions);
        totalAmountsOfHandSessions.put(sessionId, totalAmountOfHands);
        return cached;
    }

    /**
     * The transactions cached for that category (an empty list when none are).
     */
    public List<Transaction> getTransactionList(TransactionCategoryType categoryType) {
        List<Transaction> list = transactions.get(categoryType);
        // The empty list cannot be added to; addTransactions builds a real list before adding.
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Adds a page of fetched transactions to a category's cache; a page from offset 0 replaces it.
     * Returns the whole cached list.
     */
    public List<Transaction> addTransactions(TransactionCategoryType categoryType, int offset, List<Transaction> page) {
        List<Transaction> cached = transactions.get(categoryType);
        // A page from offset 0 starts a new list. Any other offset appends at the end whatever its
        // value: offset 0 with 20 items, then offset 20 with 20 more, gives 40 cached
        // transactions.
        if (cached == null || offset == 0) {
            cached = new ArrayList<>();
            transactions.put(categoryType, cached);
        }
        cached.addAll(page);
        return cached;
    }
}
