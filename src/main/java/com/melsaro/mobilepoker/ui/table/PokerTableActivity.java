/*
 * Hosts the poker table screen: it adds the table fragment on first creation, picks a layout,
 * drawer and controllers for the orientation, and forwards table, profile, balance and avatar
 * updates to those controllers. Controller fields start as Null implementations, so
 * createControllers must replace them before initControllers feeds them data; a controller not
 * built for the current orientation keeps its Null implementation. initControllers reads the
 * active table from PokerData, shows pending dialogs, and then calls tableInformation itself, so
 * startup and later table updates share one path. Leaving goes through a local leave request,
 * while closeTable ends the activity.
 */
package com.melsaro.mobilepoker.ui.table;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.FeatureBannerDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.DrawerDataCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.callbacks.TableDataCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TablePlayerStatusCallback;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NavigationHistoryTableController;
import com.melsaro.mobilepoker.ui.table.controllers.NullNavigationHistoryTableController;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableCasinoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableCasinoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

/**
 * It overrides tableInformation and tournamentInfo from TableDataCallback and none of the
 * player-status hooks, which keep their empty defaults.
 */
public class PokerTableActivity extends StockActivity implements DrawerDataCallback, TableDataCallback, TablePlayerStatusCallback {

    /**
     * These are placeholders until createControllers runs; in landscape the casino and
     * additional-info controllers are never replaced.
     */
    private TableCasinoViewController tableCasinoViewController = new NullTableCasinoViewController();
    private TableSettingsViewController tableSettingsViewController = new NullTableSettingsViewController();
    private NavigationHistoryTableController navigationHistoryTableController = new NullNavigationHistoryTableController();
    private TableAdditionalInfoViewController tableAdditionalInfoViewController = new NullTableAdditionalInfoViewController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; on recreation the fragment manager restores the
        // existing fragment, so adding it again would duplicate it and replay the open sound.
        if (savedInstanceState == null) {
            playSound("tableopen.wav");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.poker_table_fragment, new PokerTableFragment())
                    .commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only otherwise does it ask to leave, through a local
        // request instead of finishing directly.
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else {
            sendLocalMessage(LocalLeaveTableRequest.create());
        }
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        switch (orientation) {
            case REGULAR_PORTRAIT:
                return R.layout.regular_portrait_table_layout_activity;
            case REGULAR_LANDSCAPE:
                return R.layout.landscape_poker_table_activity;
        }
        // Only the two regular orientations have layouts; any other value falls through the switch
        // to this exception.
        throw new IllegalArgumentException("What orientation is this?");
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    public void openDrawer(DrawerActor drawerActor) {
        // Chat lives inside the history drawer, so a chat request opens TABLE_HISTORY and then
        // switches the history controller to its chat view.
        if(drawerActor==DrawerActor.TABLE_CHAT) {
            super.openDrawer(DrawerActor.TABLE_HISTORY);
            navigationHistoryTableController.openChat();
        }
        else
            super.openDrawer(drawerActor);
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation orientation) {
        // Landscape and portrait get different settings drawers, matching the settings controller
        // built for each orientation.
        if(orientation.isAnyLandscape())
            return DrawerActor.TABLE_LANDSCAPE_SETTINGS;
        else
            return DrawerActor.TABLE_PORTRAIT_SETTINGS;
    }

    @Override
    protected boolean shouldEnableDrawer() {
        return true;
    }

    @Override
    protected boolean hasRecentBar(ScreenOrientation orientation) {
        return orientation.isAnyPortrait();
    }

    @Override
    public void closeTable() {
        // Finishes the activity directly, unlike back, which only sends a leave request.
        finish();

    }

    @Override
    protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
        super.initActivityViews(orientation, savedInstanceState);
        // The leave button and top bar are set up only in portrait; the button reuses
        // onBackPressed, so an open drawer is closed before any leave request.
        if(orientation.isAnyPortrait()) {
            findViewById(R.id.leaveTableBtn).setOnClickListener(v -> onBackPressed());
            final View topBar = findViewById(R.id.table_top_bar);
            // findViewById returns null when the layout lacks this view, so the background is set
            // only when the bar exists.
            if (topBar != null)
                topBar.setBackground(getResources().getDrawable(R.drawable.top_bar));
        }
    }


    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        // Only regular landscape and regular portrait build a settings controller, and only
        // portrait builds the casino and additional-info controllers; the history controller is
        // built for every orientation.
        if(orientation.isRegularLandscape()) {
            tableSettingsViewController= new LandscapeTableSettingsViewController(this);
        } else if (orientation.isRegularPortrait()) {
            tableSettingsViewController = new PortraitTableSettingsViewController(this);
            tableCasinoViewController = new TableCasinoViewController(this);
            tableAdditionalInfoViewController = new TableAdditionalInfoViewController(this);
        }
        navigationHistoryTableController = new NavigationHistoryTableController(this);
        // initViews runs on every controller except the settings one, which is set up later
        // through init in initControllers.
        tableAdditionalInfoViewController.initViews();
        tableCasinoViewController.initViews();
        navigationHistoryTableController.initViews();
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData, PokerConnection connection) {
        super.initControllers(orientation, pokerData, connection);
        TableData tableData = pokerData.getActiveTable();
        // Without an active table there is nothing to show, so the activity closes and skips all
        // controller setup.
        if(tableData==null) {
            finish();
            return;
        }

        // The lobby drawer settings depend on whether bug reports are disabled for this member,
        // and points visibility is checked against the default currency, not the table's currency.
        tableSettingsViewController.init(pokerData.getSettings().getLobbyDrawerSettings(pokerData.getMemberProfile().isBugReportDisabled())
                , pokerData.getCardSortType(), pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()),
                tableData.isAnyTournament());
        navigationHistoryTableController.init(pokerData.getSettings(),  pokerData.getDefaultCurrency().getId(), new SectionPagerUIController(this));
        tableCasinoViewController.init(pokerData.getSettings().isTileLobbyEnabled(),  pokerData.isCasinoRunning());

        tableSettingsViewController.changeShopVisibility( pokerData.getSettings().isShopDialogEnabled());
        tableSettingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(),  pokerData.getMemberProfile(),
                pokerData.getSettings().isWithdrawalRequireVerification(), pokerData.getSettings().shouldShowVerifiedStatus());
        tableSettingsViewController.updateBalance(pokerData.getPlayerBalanceList(), pokerData.getDefaultCurrency());

        // A question pending in PokerData is shown as a dialog.
        if (pokerData.getAskQuestion() != null) {
            showPokerDialog(AskQuestionDialog.class, AskQuestionDialog.makeBundle(pokerData.getAskQuestion()), false);
        }

        displayFeatureBannerDialog(pokerData.getSettings().getFeatureBannerList(),
                pokerData.getSettings().getEmailTemplates(),
                tableData);


        // The balance passed on is the cash balance in the table's own currency, which may differ
        // from the default currency used above; calling tableInformation here applies the same
        // updates a later table-information event would.
        PlayerBalanceData mainBalance =  pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        tableInformation(tableData, tableData.getMyData(), mainBalance,  pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                pokerData.getCustomizedSettingsData());

    }

    /**
     * Banners are looked up for the ring-table location unless the table is any tournament; the
     * handler, with its stored preferences, decides whether the popup shows, and the location name
     * tags the dialog.
     */
    private void displayFeatureBannerDialog(List<FeatureBanner> bannerList, String emailTemplates, TableData tableData) {
        FeatureBannerHandler featureBannerHandler = new FeatureBannerHandler(bannerList, emailTemplates, new FeatureBannerPreferenceStorage(this));

        FeatureBanner.FeatureBannerLocation location =FeatureBanner.FeatureBannerLocation.RING_TABLE_INFO;
        if(tableData.isAnyTournament())
            location = FeatureBanner.FeatureBannerLocation.TOURNAMENT_TABLE_INFO;

        if (featureBannerHandler.shouldShowBannerPopup(location, this)) {
            showPokerDialog(FeatureBannerDialog.class, FeatureBannerDialog.makeBundle(featureBannerHandler, location), false, location.name());
        }
    }

    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String serverHttp, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {
        tableSettingsViewController.updateMemberProfile(serverHttp, memberProfileMessageData, withdrawalRequireVerification, showVerifiedStatus);
    }

    /**
     * Only the first currency is used; pointsCurrency and shouldShowPoints are ignored.
     */
    @Override
    public void updatePlayerBalance(List<PlayerBalanceData> playerBalance, CurrencyData currencyData, CurrencyData pointsCurrency, boolean shouldShowPoints) {
        tableSettingsViewController.updateBalance(playerBalance, currencyData);
    }

    @Override
    public void updateAvatarImage(AvatarUploadData message, String serverHttp) {
        tableSettingsViewController.updateAvatar(message, serverHttp);
    }

    @Override
    public void tableInformation(TableData tableData, PlayerData myPlayerData, PlayerBalanceData playerBalanceData, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        tableSettingsViewController.updateCardSortingVisibility(PokerUtil.shouldSortCards(tableData.getVariant()));
        tableSettingsViewController.setupTableR2TControls(tableData);
        tableSettingsViewController.updateTableType(tableData.isAnyTournament());
        tableAdditionalInfoViewController.update(tableData, new FeatureBannerHandler(settingsData.getFeatureBannerList(),
                settingsData.getEmailTemplates(),
                new FeatureBannerPreferenceStorage(this)));
    }

    @Override
    public void tournamentInfo(TableData tableData, int pausePlayTimer, String seatToGo, List<FeatureBanner> featureBannerList, String emailTemplates) {
        tableAdditionalInfoViewController.update(tableData, new FeatureBannerHandler(featureBannerList, emailTemplates, new FeatureBannerPreferenceStorage(this)));
    }


}
