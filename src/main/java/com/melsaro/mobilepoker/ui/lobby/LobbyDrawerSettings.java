/*
 * Holds the lobby drawer's visibility flags, links and change-password rules in one read-only
 * object. Most values are copied once in the constructor from a SkinSettingsData. The
 * self-exclude, password regex and description, report-bug and trb values come from the caller
 * instead. Every field is final and has a getter, so an instance never changes after construction.
 */
package com.melsaro.mobilepoker.ui.lobby;

import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

public class LobbyDrawerSettings
{
    private final boolean showSelfExclude;
    private final boolean showAbout;

    private final boolean showChangeSkin;
    private final boolean showChangePassword;

    private final boolean showLeaderboard;
    private final boolean showContactUs;
    private final boolean cardSortingEnabled;

    /**
     * Copied from the skin settings' leaderboardLink, independently of the showLeaderboard flag.
     */
    private final String leaderboardUrl;

    private final boolean showCashier;
    private final boolean showCustomizeButtons;

    /**
     * Regex and description are taken from constructor arguments, not from the skin settings. They
     * are stored and returned as given, with no compile or validation step.
     */
    private final String changePasswordRegex;
    private final String changePasswordDescription;
    private final boolean showReportBug;

    private final boolean showTrb;

    /**
     * Read from shouldShowLegalUrlsInDrawer. The three legal URLs below are copied whatever this
     * flag's value is.
     */
    private final boolean showLegal;
    private final String termsAndConditionsUrl;
    private final String privacyPolicyUrl;
    private final String responsibleGamingUrl;

    /**
     * skinSettingsData must not be null, because its fields are read directly. The strings are
     * kept as given and may be null.
     */
    public LobbyDrawerSettings(boolean showSelfExclude,
                               SkinSettingsData skinSettingsData,
                               String changePasswordRegex,
                               String changePasswordDescription,
                               boolean showReportBug,
                               boolean showTrb)
    {
        this.showSelfExclude = showSelfExclude;

        this.showAbout = skinSettingsData.showAbout;

        this.showChangeSkin = skinSettingsData.showChangeSkin;
        // Read from shouldShowChangePassword, so the getter name differs from the source field
        // name.
        this.showChangePassword = skinSettingsData.shouldShowChangePassword;

        this.showLeaderboard = skinSettingsData.showLeaderboard;
        this.leaderboardUrl = skinSettingsData.leaderboardLink;
        this.showContactUs = skinSettingsData.showContactUs;
        this.cardSortingEnabled = skinSettingsData.cardSortingEnabled;

        this.showCashier = skinSettingsData.showCashier;
        this.showCustomizeButtons = skinSettingsData.showCustomizeButtons;

        this.changePasswordRegex = changePasswordRegex;
        this.changePasswordDescription = changePasswordDescription;
        this.showReportBug = showReportBug;

        this.showLegal = skinSettingsData.shouldShowLegalUrlsInDrawer;
        this.showTrb = showTrb;
        this.termsAndConditionsUrl = skinSettingsData.termsAndConditionsLink;
        this.privacyPolicyUrl = skinSettingsData.privacyPolicyUrl;
        this.responsibleGamingUrl = skinSettingsData.responsibleGamingUrl;
    }

    public boolean isShowSelfExclude()
    {
        return showSelfExclude;
    }

    public boolean isShowAbout()
    {
        return showAbout;
    }

    public boolean isShowChangeSkin()
    {
        return showChangeSkin;
    }

    public boolean isShowChangePassword()
    {
        return showChangePassword;
    }

    public boolean isShowLeaderboard()
    {
        return showLeaderboard;
    }

    public boolean isShowContactUs()
    {
        return showContactUs;
    }

    public boolean isCardSortingEnabled()
    {
        return cardSortingEnabled;
    }

    public String getLeaderboardUrl()
    {
        return leaderboardUrl;
    }

    public boolean isShowCashier()
    {
        return showCashier;
    }

    public boolean isShowCustomizeButtons()
    {
        return showCustomizeButtons;
    }

    public String getChangePasswordRegex()
    {
        return changePasswordRegex;
    }

    public String getChangePasswordDescription()
    {
        return changePasswordDescription;
    }

    public boolean isShowReportBug()
    {
        return showReportBug;
    }

    public boolean isShowTrb()
    {
        return showTrb;
    }

    public boolean isShowLegal()
    {
        return showLegal;
    }

    public String getTermsAndConditionsUrl()
    {
        return termsAndConditionsUrl;
    }

    public String getPrivacyPolicyUrl()
    {
        return privacyPolicyUrl;
    }

    public String getResponsibleGamingUrl()
    {
        return responsibleGamingUrl;
    }
}
