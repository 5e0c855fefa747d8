/*
 * Holds the skin-wide switches and content that the app reads through getters. Most members return
 * a field unchanged. Three methods derive values: the two per-currency tab checks test list
 * membership and treat a missing list as no currencies, and getLobbyDrawerSettings bundles the
 * drawer fields into a new LobbyDrawerSettings. Only showWelcomeMessage and showPopup have
 * setters, so they are the only state the app changes after reading.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.core.data.AppUpdateData;
import com.melsaro.mobilepoker.ui.lobby.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.lobby.filters.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;

import java.util.List;
import java.util.Map;

/**
 * The skin's settings, sent once after login: which lobbies, tabs and features the app offers,
 * the skin's banners and contacts, chat and emoticon rules, the club, and the welcome message and
 * popup (each shown once; the app clears their flags after).
 */
public class SettingsData {
    private boolean tileLobbyEnabled;
    private boolean casinoEnabled;
    /**
     * Each have* flag below is read through a should* getter that returns it unchanged. A flag
     * left unset is false, the Java default for a boolean field.
     */
    private boolean havePlayNow;
    private boolean haveRing;
    private boolean haveSitNGo;
    private boolean haveSpinNGo;
    private boolean haveTournament;
    private boolean simpleRing;
    private boolean showLobbyTabTitlePortrait;
    private boolean showLobbyTabTitleLandscape;
    private boolean showGiftsTabTitlePortrait;
    private boolean showGiftsTabTitleLandscape;
    private boolean haveGiftsRakeBackTab;
    private boolean haveGiftsTicketsTab;
    private boolean showCurrencyIcon;
    private boolean showBalanceInsteadOfCurrency;
    /**
     * The messenger button's flag and the contact it opens come as two separate fields, and
     * nothing here checks that the contact is present when the flag is true.
     */
    private boolean showMessengerFab;
    private ContactData messengerContact;
    private LobbyFilterSettings lobbyFilterSettings;
    private List<BannerData> banners;
    private List<FeatureBanner> featureBannerList;
    /**
     * A single string, not a list, for all the templates; the format inside it is not parsed here.
     */
    private String emailTemplates;
    private boolean lobbyChatEnabled;
    private boolean rakebackEnabled;
    private boolean shopDialogEnabled;
    private boolean withdrawalRequireVerification;
    private List<PaymentGatewayFieldData> paymentGatewayFields;
    private boolean showVerifiedStatus;
    /**
     * These counter switches are read through get* getters rather than is*, so look for getEnable*
     * when searching for their uses.
     */
    private boolean enableTablesCount;
    private boolean enableRingCount;
    private boolean enableTournamentCount;
    private boolean enableIdlePlayersCount;
    private boolean enableOnlinePlayersCount;
    /**
     * A count, not a list; this object holds no avatar data itself.
     */
    private int numberOfServerAvatars;
    private ChipSliderMode chipSliderMode;
    private ChatConfig chatConfig;
    /**
     * Both emoticon delays are whole seconds, as their getters state. A delay of 0 adds no wait.
     */
    private int emoticonDelayGlobal;
    private int emoticonDelayPerPlayer;
    /**
     * The cost and the charge flag are independent fields, and nothing here ties the cost to the
     * flag.
     */
    private int extraEmoticonCost;
    private boolean chargeExtraEmoticon;
    private boolean showTableInfo;
    private boolean showOneChip;
    private boolean showPlayerTableSessionStats;
    private boolean showLauncherLogo;
    private String defaultLanguage;
    private boolean onlyWebSiteLoginEnabled;
    /**
     * A map of string keys to string colour values; keys the skin does not send are simply absent,
     * so a lookup returns null for them.
     */
    private Map<String, String> buttonColors;
    private boolean clubEnabled;
    private String clubName;
    private String clubDescription;
    private String lobbyClubLogo;
    private String tableClubLogo;
    /**
     * The welcome text stays here even after its show flag is cleared; only the flag records
     * whether it was shown.
     */
    private String welcome;
    private boolean showWelcomeMessage;
    private boolean showPopup;
    private String popupTitle;
    private String popupMessage;
    /**
     * Popup fields apply only while showPopup is true; the expiry is stored in seconds, unlike the
     * millisecond timestamps in TournamentSummaries.
     */
    private long popupExpirationDate;
    private int popupIdTournament;
    /**
     * Currency ids where each gifts tab is offered. A null list turns the tab off in every
     * currency, as the checks below show.
     */
    private List<Integer> giftsBonusesCurrencies;
    private List<Integer> referBonusesCurrencies;
    private List<String> lobbyFeatures;
    private boolean showPoints;
    private boolean showSelfExclude;
    /**
     * These four fields and showSelfExclude are read only by getLobbyDrawerSettings, which passes
     * them on.
     */
    private SkinSettingsData skinSettings;
    private String changePasswordRegex;
    private String changePasswordDescription;
    private boolean showTrb;
    /**
     * A newer app for the version that asked for these settings, or null.
     */
    private AppUpdateData appUpdate;
    /**
     * The addresses of the casino games offered beside poker.
     */
    private List<String> casinosInfo;

    public boolean isTileLobbyEnabled() {
        return tileLobbyEnabled;
    }

    public boolean isCasinoEnabled() {
        return casinoEnabled;
    }

    public boolean shouldHavePlayNow() {
        return havePlayNow;
    }

    public boolean shouldHaveRing() {
        return haveRing;
    }

    public boolean shouldHaveSitNGo() {
        return haveSitNGo;
    }

    public boolean shouldHaveSpinNGo() {
        return haveSpinNGo;
    }

    public boolean shouldHaveTournament() {
        return haveTournament;
    }

    /**
     * A ring lobby of plain rows rather than grouped by stakes.
     */
    public boolean isSimpleRing() {
        return simpleRing;
    }

    public boolean shouldShowLobbyTabTitlePortrait() {
        return showLobbyTabTitlePortrait;
    }

    public boolean shouldShowLobbyTabTitleLandscape() {
        return showLobbyTabTitleLandscape;
    }

    public boolean shouldShowGiftsTabTitlePortrait() {
        return showGiftsTabTitlePortrait;
    }

    public boolean shouldShowGiftsTabTitleLandscape() {
        return showGiftsTabTitleLandscape;
    }

    public boolean shouldHaveGiftsRakeBackTab() {
        return haveGiftsRakeBackTab;
    }

    public boolean shouldHaveGiftsTicketsTab() {
        return haveGiftsTicketsTab;
    }

    public boolean isShowCurrencyIcon() {
        return showCurrencyIcon;
    }

    public boolean shouldShowBalanceInsteadOfCurrency() {
        return showBalanceInsteadOfCurrency;
    }

    public boolean shouldShowMessengerFab() {
        return showMessengerFab;
    }

    public ContactData getMessengerContact() {
        return messengerContact;
    }

    public LobbyFilterSettings getLobbyFilterSettings() {
        return lobbyFilterSettings;
    }

    public List<BannerData> getBanners() {
        return banners;
    }

    public List<FeatureBanner> getFeatureBannerList() {
        return featureBannerList;
    }

    /**
     * The e-mail addresses and texts the banners' contact links use.
     */
    public String getEmailTemplates() {
        return emailTemplates;
    }

    public boolean isLobbyChatEnabled() {
        return lobbyChatEnabled;
    }

    public boolean isRakebackEnabled() {
        return rakebackEnabled;
    }

    public boolean isShopDialogEnabled() {
        return shopDialogEnabled;
    }

    /** The payment gateway's form fields of the cashier's deposit and withdrawal pages. */
    public List<PaymentGatewayFieldData> getPaymentGatewayFields() {
        return paymentGatewayFields;
    }

    public boolean isWithdrawalRequireVerification() {
        return withdrawalRequireVerification;
    }

    public boolean shouldShowVerifiedStatus() {
        return showVerifiedStatus;
    }

    public boolean getEnableTablesCount() {
        return enableTablesCount;
    }

    public boolean getEnableRingCount() {
        return enableRingCount;
    }

    public boolean getEnableTournamentCount() {
        return enableTournamentCount;
    }

    public boolean getEnableIdlePlayersCount() {
        return enableIdlePlayersCount;
    }

    public boolean getEnableOnlinePlayersCount() {
        return enableOnlinePlayersCount;
    }

    public int getNumberOfServerAvatars() {
        return numberOfServerAvatars;
    }

    public ChipSliderMode getChipSliderMode() {
        return chipSliderMode;
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    /**
     * Seconds between any two emoticons at a table.
     */
    public int getEmoticonDelayGlobal() {
        return emoticonDelayGlobal;
    }

    /**
     * Seconds between two emoticons of one player.
     */
    public int getEmoticonDelayPerPlayer() {
        return emoticonDelayPerPlayer;
    }

    public int getExtraEmoticonCost() {
        return extraEmoticonCost;
    }

    public boolean isChargeExtraEmoticon() {
        return chargeExtraEmoticon;
    }

    public boolean shouldShowTableInfo() {
        return showTableInfo;
    }

    /**
     * Bets and pots drawn as one chip rather than a stack.
     */
    public boolean showOneChip() {
        return showOneChip;
    }

    public boolean shouldShowPlayerTableSessionStats() {
        return showPlayerTableSessionStats;
    }

    public boolean showLauncherLogo() {
        return showLauncherLogo;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Members log in on the web site only; the app cannot log in without a token.
     */
    public boolean onlyWebSiteLoginEnabled() {
        return onlyWebSiteLoginEnabled;
    }

    public Map<String, String> getButtonColors() {
        return buttonColors;
    }

    public boolean isClubEnabled() {
        return clubEnabled;
    }

    public String getClubName() {
        return clubName;
    }

    public String getClubDescription() {
        return clubDescription;
    }

    public String getLobbyClubLogo() {
        return lobbyClubLogo;
    }

    public String getTableClubLogo() {
        return tableClubLogo;
    }

    public String getWelcome() {
        return welcome;
    }

    public boolean isShowWelcomeMessage() {
        return showWelcomeMessage;
    }

    /**
     * With setShowPopup, one of the only two ways to change this object after it is built. Setting
     * false keeps the same SettingsData from offering the message again.
     */
    public void setShowWelcomeMessage(boolean showWelcomeMessage) {
        this.showWelcomeMessage = showWelcomeMessage;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    /**
     * Seconds since the epoch.
     */
    public long getPopupExpirationDate() {
        // To compare with System.currentTimeMillis, multiply by 1000; for example, 1700000000
        // becomes 1700000000000 ms.
        return popupExpirationDate;
    }

    /**
     * 0 for a plain popup, else the tournament it advertises.
     */
    public int getPopupIdTournament() {
        return popupIdTournament;
    }

    /**
     * The names of the lobby's extra features the skin turns on.
     */
    public List<String> getLobbyFeatures() {
        return lobbyFeatures;
    }

    /**
     * Whether balances in points are shown beside money.
     */
    public boolean isShowPoints() {
        return showPoints;
    }

    /**
     * Whether the bonuses tab is offered in the given currency.
     */
    public boolean shouldHaveGiftsBonusesTab(int currencyId) {
        // The int is boxed to an Integer and matched by equals, so ids match by value. For
        // example, a list [1, 3] with id 3 gives true, and a null list gives false without calling
        // contains.
        return giftsBonusesCurrencies != null && giftsBonusesCurrencies.contains(currencyId);
    }

    /**
     * Whether the refer-a-friend tab is offered in the given currency.
     */
    public boolean shouldHaveReferBonusesTab(int currencyId) {
        // Follows the same rule as the bonuses check, applied to referBonusesCurrencies.
        return referBonusesCurrencies != null && referBonusesCurrencies.contains(currencyId);
    }

    /**
     * The drawer's entries: the skin's choices, the password rule, and bug reports unless the
     * member may not send them.
     */
    public LobbyDrawerSettings getLobbyDrawerSettings(boolean bugReportDisabled) {
        // Builds a new object on every call from the current field values. The argument order must
        // match the LobbyDrawerSettings constructor, and passing bugReportDisabled true turns the
        // bug-report entry off.
        return new LobbyDrawerSettings(showSelfExclude, skinSettings, changePasswordRegex,
                changePasswordDescription, !bugReportDisabled, showTrb);
    }

    public AppUpdateData getAppUpdate() {
        return appUpdate;
    }

    public List<String> getCasinosInfo() {
        return casinosInfo;
    }
}
