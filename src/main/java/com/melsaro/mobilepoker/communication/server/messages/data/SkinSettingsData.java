/*
 * Exposes public fields with no getters, so any holder can read or change them directly. Each link
 * string pairs with a show flag, such as leaderboardLink with showLeaderboard.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * The skin's choice of drawer entries and legal links. The drawer settings read these fields
 * directly, so they are public.
 */
public class SkinSettingsData {
    public boolean showAbout;
    public boolean showChangeSkin;
    public boolean shouldShowChangePassword;
    public boolean showLeaderboard;
    /**
     * Only a string here; whether it is set is not checked against showLeaderboard.
     */
    public String leaderboardLink;
    public boolean showContactUs;
    public boolean cardSortingEnabled;
    public boolean showCashier;
    public boolean showCustomizeButtons;
    public boolean shouldShowLegalUrlsInDrawer;
    public String termsAndConditionsLink;
    public String privacyPolicyUrl;
    public String responsibleGamingUrl;
}
