/*
 * Runs the shared lobby screen: it feeds game-service data into a settings-drawer controller and a
 * lobby chat preview, applies currency themes and shows start-up dialogs. Both controllers begin
 * as the Null… instances set on the fields. createControllers then swaps in real ones chosen by
 * screen orientation, and initControllers configures them and builds the banner handler.
 * onGameServiceConnected pushes the initial drawer values, asks for chat history when none is
 * cached and runs the theme pass. It then shows either the forced password change or the popup and
 * welcome message. The callback methods afterwards forward each server update to the same
 * controllers.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetLobbyChatHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.core.controlers.GlobalChatCallback;
import com.melsaro.mobilepoker.core.controlers.PlayerOnlineCallback;
import com.melsaro.mobilepoker.core.controlers.RingGameCallback;
import com.melsaro.mobilepoker.core.controlers.ThemedCurrencyCallback;
import com.melsaro.mobilepoker.core.controlers.TournamentRegistrationPopupCallback;
import com.melsaro.mobilepoker.core.controlers.WaitListCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.CurrencyThemeDialog;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.ui.changePassword.ForceChangePasswordUIController;
import com.melsaro.mobilepoker.ui.chat.GlobalChatPreviewViewController;
import com.melsaro.mobilepoker.ui.chat.NullGlobalChatPreviewViewController;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.DrawerDataCallback;
import com.melsaro.mobilepoker.ui.lobby.controllers.LandscapeLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.NullLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.PortraitLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractLobbyActivity extends StockActivity implements ThemedCurrencyCallback,
                                                                             GlobalChatCallback,
                                                                             DrawerDataCallback,
                                                                             RingGameCallback,
                                                                             PlayerOnlineCallback,
                                                                             WaitListCallback,
                                                                             TournamentRegistrationPopupCallback
{
    /**
     * Starts as a NullLobbySettingsViewController so that calls made before createControllers
     * still have a non-null target. createControllers replaces it with the landscape or portrait
     * variant.
     */
    private LobbySettingsViewController lobbySettingsViewController = new NullLobbySettingsViewController();
    /**
     * Same start-up default as the settings controller. It is protected, so subclasses share this
     * instance, and createControllers replaces it.
     */
    protected GlobalChatPreviewViewController globalChatPreviewViewController = new NullGlobalChatPreviewViewController();
    /**
     * Stays null until initControllers builds it. It is then passed into the chat preview's init.
     */
    protected FeatureBannerHandler bannerHandler;
    /**
     * Used only when the member profile reports a forced password change in
     * onGameServiceConnected.
     */
    private final ForceChangePasswordUIController forceChangePasswordUIController = new ForceChangePasswordUIController();

    @Override
    protected void onStart()
    {
        super.onStart();
        playBackgroundMusic("lobby.mp3", R.raw.lobby_music);
    }

    @Override
    protected ThemeType getThemeType()
    {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData)
    {
        // Base connection handling runs first, and only then is lobby-specific state pushed to the
        // controllers.
        super.onGameServiceConnected(pokerData);
        // Loads the current profile, balance, level, counter visibility and online counts into the
        // drawer, so it shows real values before any update callback arrives.
        updateSettingsController(pokerData);

        // The cached list is handed over even when it is null or empty. The check below is what
        // asks the server for history in that case.
        globalChatPreviewViewController.updateData(pokerData.getLobbyChatMessages());

        if (pokerData.getLobbyChatMessages() == null || pokerData.getLobbyChatMessages().isEmpty())
        {
            sendMessage(GetLobbyChatHistoryRequest.create());
        }

        //we need currency data to set proper theme
        handleThemes(pokerData.getThemes(),
                     pokerData.getDefaultCurrency().getId(),
                     pokerData.getSettings().isTileLobbyEnabled());

        // A forced password change takes priority: while it applies, neither the popup nor the
        // welcome message is shown on this connection.
        if (pokerData.getMemberProfile().isForceChangePassword())
        {
            forceChangePasswordUIController.forceChangePassword(this, pokerData.getSettings());
        }
        else
        {
            showPopup(pokerData.getSettings());
            showWelcomeMessage(pokerData.getSettings());
        }
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation)
    {
        super.createControllers(screenOrientation);

        // The chat preview is created whatever the orientation. Orientation only selects which
        // settings controller class is built.
        globalChatPreviewViewController = new GlobalChatPreviewViewController(this);

        // isAnyLandscape decides the variant, so every landscape orientation it accepts gets the
        // landscape controller.
        if (screenOrientation.isAnyLandscape())
        {
            lobbySettingsViewController = new LandscapeLobbySettingsViewController(this);
        }
        else
        {
            lobbySettingsViewController = new PortraitLobbySettingsViewController(this);
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData data, PokerConnection pokerConnection)
    {
        super.initControllers(screenOrientation, data, pokerConnection);

        // Drawer settings are built with the member's bug-report-disabled flag. The points flag is
        // looked up for the default currency's id.
        lobbySettingsViewController.init(data.getSettings()
                .getLobbyDrawerSettings(data.getMemberProfile()
                        .isBugReportDisabled()), data.shouldShowPointsForCurrency(data.getDefaultCurrency()
.getId()));

        final SettingsData settings = data.getSettings();

        // A new handler is built on each initControllers call, from the settings' feature banner
        // list and email templates plus a preference storage bound to this activity.
        bannerHandler = new FeatureBannerHandler(settings.getFeatureBannerList(),
                                                 settings.getEmailTemplates(),
                                                 new FeatureBannerPreferenceStorage(this));

        // initView runs before init. init receives the lobby-chat-enabled flag and the handler
        // just assigned above, so bannerHandler must be built first.
        globalChatPreviewViewController.initView();
        globalChatPreviewViewController.init(data.getSettings().isLobbyChatEnabled(),
        bannerHandler);
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation)
    {
        // The left drawer follows orientation, while the right drawer is always FILTERS whatever
        // the orientation.
        if (screenOrientation.isAnyLandscape())
        {
            return DrawerActor.LOBBY_LANDSCAPE_SETTINGS;
        }
        else
        {
            return DrawerActor.LOBBY_PORTRAIT_SETTINGS;
        }
    }

    @Override
    protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation)
    {
        return DrawerActor.FILTERS;
    }

    @Override
    protected boolean shouldEnableDrawer()
    {
        return true;
    }

    @Override
    protected boolean shouldPauseMediaPlayerOnStop()
    {
        return true;
    }

    @Override
    protected boolean shouldShowExitDialog()
    {
        return true;
    }

    @Override
    protected AnimationLocation getAnimationLocation()
    {
        return AnimationLocation.LOBBY;
    }

    /**
     * Uses the same check as the start-up theme pass: the currency theme dialog appears only when
     * the theme differs from the one in use.
     */
    @Override
    public void onChangeThemeForCurrency(PokerTheme theme, boolean shouldAnimate)
    {
        handleThemeForSelectedCurrency(theme, shouldAnimate);
    }

    @Override
    public void onChatMessage(List<ChatData> chatData)
    {
        globalChatPreviewViewController.updateData(chatData);
    }

    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileData,
            String url,
            boolean withdrawalRequireVerification,
            boolean isVerifiedVisible)
    {
        lobbySettingsViewController.updateMemberProfile(url,
memberProfileData, withdrawalRequireVerification, isVerifiedVisible);
    }

    @Override
    public void playerOnline(StatsPlayerOnlineData playerOnline)
    {
        lobbySettingsViewController.updatePlayerOnline(playerOnline);
    }

    @Override
    public void updatePlayerBalance(List<PlayerBalanceData> balanceList,
                                    CurrencyData currencyData,
                                    CurrencyData pointsCurrency ,
                                    boolean shouldShowPoints)
    {
        // The points currency and the show-points flag are passed through unchanged, while
        // updateSettingsController supplies its own values for the same arguments at connect time.
        lobbySettingsViewController.updateBalance(balanceList, currencyData, pointsCurrency, shouldShowPoints);
    }

    @Override
    public void updateAvatarImage(AvatarUploadData avatarUploadData, String url)
    {
        lobbySettingsViewController.updateAvatar(avatarUploadData, url);
    }

    @Override
    public void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData,
                                        boolean isRakebackEnabled,
                                        List<RakebackLevelStructure> rakebackLevelStructure)
    {
        lobbySettingsViewController.updateMemberRakebackLevel(playerLevelStatusData,
                                                              isRakebackEnabled,
                                                              rakebackLevelStructure);
    }

    /**
     * Only the ring list is used; the other arguments are ignored. The method counts ring tables
     * with at least two players. Example: player counts 0, 2, 5, 1 give 2, and an empty list gives
     * 0.
     */
    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringSummariesData,
                                 int listRepresentationState,
                                 List<BannerData> bannerDatas,
                                 CurrencyData currencyData,
                                 boolean shouldShowPoints)
    {
        int tables = 0;

        for (RingSummariesData ring : ringSummariesData)
        {
            if (ring.getPlayerCount() >= 2)
            {
                tables++;
            }
        }

        // Copied into a local that is effectively final so the lambda can capture it. tables
        // itself is reassigned in the loop and cannot be captured.
        int finalTables = tables;
        // runOnUiThread makes the view update happen on the main thread whichever thread invoked
        // this callback.
        runOnUiThread(() -> lobbySettingsViewController.updateTableCount(finalTables));
    }

    @Override
    public void onWaitingPlayerSeated(int tableId)
    {
        // The join request for the ring table is sent before the table activity is started.
        sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
        startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
    }

    @Override
    public void showTournamentRegistrationPopup(SettingsData settings)
    {
        // Shows the same PopupDialog as showPopup, built from the settings passed in.
        showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settings));
    }

    /**
     * Shows the configured popup only when it is flagged, not expired and has a non-empty title.
     * With no tournament id, the popup is shown at once and its flag is cleared. With a tournament
     * id, only the tournament, sit-n-go and spin-n-go lists are requested, and the flag is left
     * set.
     */
    private void showPopup(SettingsData settings)
    {
        if (settings.isShowPopup())
        {
            // The expiration value is multiplied by 1000 to compare with milliseconds; for example
            // 1700000000 becomes 1700000000000. The long literal makes the multiplication use long
            // arithmetic, so a large int value cannot overflow.
            if (System.currentTimeMillis() < (settings.getPopupExpirationDate() * 1000L) && !TextUtils.isEmpty(
            settings.getPopupTitle()))
            {
                if (settings.getPopupIdTournament() == 0)
                {
                    //mark the popup as shown
                    settings.setShowPopup(false);

                    showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settings));
                }
                else
                {
                    //tournament popup: fetch the tournament lists first
                    sendLocalMessage(LocalFetchTablesRequest.create(TableType.TOURNAMENT));
                    sendLocalMessage(LocalFetchTablesRequest.create(TableType.SIT_N_GO));
                    sendLocalMessage(LocalFetchTablesRequest.create(TableType.SPIN_N_GO));
                }
            }
        }
    }

    /**
     * The flag is cleared whether or not the dialog appeared. Later calls with this same settings
     * object therefore skip the message unless something sets the flag again.
     */
    private void showWelcomeMessage(SettingsData settings)
    {
        String welcomeMessage = settings.getWelcome();

        if (settings.isShowWelcomeMessage() && !TextUtils.isEmpty(welcomeMessage))
        {
            showPokerDialog(InfoDialog.class, InfoDialog.makeBundle(welcomeMessage));
        }

        settings.setShowWelcomeMessage(false);
    }

    /**
     * Walks every theme once and may apply three independent steps to each one. A disabled theme
     * has its promoted mark cleared. An enabled, promoted theme not yet marked shows
     * NewThemeDialog once and is then marked. A theme whose currency id matches the default
     * currency goes through the currency theme check. The animate flag comes from the caller,
     * which passes the tile-lobby setting.
     */
    private void handleThemes(List<PokerTheme> pokerThemes, int defaultCurrencyId, boolean shouldAnimate)
    {
        for (PokerTheme pokerTheme : pokerThemes)
        {
            if (!pokerTheme.isEnabled())
            {
                getResources().themePromoted(pokerTheme.getName(), false);
            }

            if (pokerTheme.isPromoted() && pokerTheme.isEnabled() && !getResources().themeAlreadyPromoted(pokerTheme.getName()))
            {
                showPokerDialog(NewThemeDialog.class, NewThemeDialog.makeBundle(pokerTheme));
                getResources().themePromoted(pokerTheme.getName(), true);
            }

            if (pokerTheme.getCurrencyId() == defaultCurrencyId)
            {
                handleThemeForSelectedCurrency(pokerTheme, shouldAnimate);
            }
        }
    }

    /**
     * Objects.equals compares the current theme id with the theme's name and treats two nulls as
     * equal. A dialog is shown only when they differ, with false as the extra showPokerDialog
     * argument.
     */
    private void handleThemeForSelectedCurrency(PokerTheme pokerTheme, boolean shouldAnimate)
    {
        if (!Objects.equals(getResources().getThemeId(), pokerTheme.getName()))
        {
            showPokerDialog(CurrencyThemeDialog.class, CurrencyThemeDialog.makeBundle(pokerTheme, shouldAnimate), false);
        }
    }

    private void updateSettingsController(PokerData pokerData)
    {
        lobbySettingsViewController.showShop(pokerData.getSettings().isShopDialogEnabled());

        boolean withdrawalRequireVerification = pokerData.getSettings().isWithdrawalRequireVerification();
        boolean isVerifiedVisible = pokerData.getSettings().shouldShowVerifiedStatus();
        CurrencyData currencyData = pokerData.getDefaultCurrency();

        //we should show initial profile data and balance data and level
        lobbySettingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(),
                                                        pokerData.getMemberProfile(),
                                                        withdrawalRequireVerification, isVerifiedVisible);

        // The virtual currency is passed as the points currency, and the show-points flag is
        // looked up for the default currency's id.
        lobbySettingsViewController.updateBalance(pokerData.getPlayerBalanceList(),
                                                  currencyData,
                                                  pokerData.getVirtualCurrency(),
                                                  pokerData.shouldShowPointsForCurrency(currencyData.getId()));

        // The level status shown is the one for the default currency, alongside the global
        // rakeback flag and level structures.
        lobbySettingsViewController.updateMemberRakebackLevel(pokerData.getPlayerLevelStatusForCurrency(currencyData.getId()),
                                                              pokerData.getSettings().isRakebackEnabled(),
                                                              pokerData.getRakebackLevelStructures());

        //lobby settings view controller need settings data
        lobbySettingsViewController.updatePlayerStatusVisibility(pokerData.getSettings().getEnableTablesCount(),
                                                                 pokerData.getSettings()
                                                                                                        .getEnableRingCount(),
                                                                 pokerData.getSettings()
                                                                                                        .getEnableTournamentCount(),
                                                                 pokerData.getSettings()
                                                                                                        .getEnableIdlePlayersCount(),
                                                                 pokerData.getSettings()
                                                                                                        .getEnableOnlinePlayersCount());

        // Online counts are sent after updatePlayerStatusVisibility, so the visibility flags are
        // set first.
        lobbySettingsViewController.updatePlayerOnline(pokerData.getPlayerOnline());
    }
}
