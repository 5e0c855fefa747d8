/*
 * Runs the poker table screen. It receives game, player, card, chat, tournament and spell events
 * through the callback interfaces it implements. It passes each event to the view controller that
 * owns that part of the screen, and also plays sounds, shows dialogs or toasts, and sends server
 * or local requests. Every controller field starts as a Null-prefixed instance;
 * createControllersView swaps in real controllers, and the orientation decides which
 * game-controls, table and buy-chips classes are built and whether the landscape-only controllers
 * exist. initControllers then feeds them settings, and tableInformation rebuilds the whole table
 * from the TableData it is given, whether reached from the service connection, an empty-seat
 * change or its own callback.
 */
package com.melsaro.mobilepoker.ui.table;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeActiveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalConsumePlayAgainTournamentRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetPlayerTableStatsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.core.controlers.AllInOrFoldCallback;
import com.melsaro.mobilepoker.core.controlers.AntiBotCallback;
import com.melsaro.mobilepoker.core.controlers.AskQuestionCallback;
import com.melsaro.mobilepoker.core.controlers.CardSortCallback;
import com.melsaro.mobilepoker.core.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.core.controlers.DealerBountyCallback;
import com.melsaro.mobilepoker.core.controlers.DisconnectionProtectionCallback;
import com.melsaro.mobilepoker.core.controlers.HandForHandCallback;
import com.melsaro.mobilepoker.core.controlers.JackpotCallback;
import com.melsaro.mobilepoker.core.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.core.controlers.MuteEmoticonsCallback;
import com.melsaro.mobilepoker.core.controlers.OpenBuyChipsDialogCallback;
import com.melsaro.mobilepoker.core.controlers.PlayAgainTournamentCallback;
import com.melsaro.mobilepoker.core.controlers.PlayerCallTimeCallback;
import com.melsaro.mobilepoker.core.controlers.PlayerInfoCallback;
import com.melsaro.mobilepoker.core.controlers.PreferencesCallback;
import com.melsaro.mobilepoker.core.controlers.RabbitHuntingCallback;
import com.melsaro.mobilepoker.core.controlers.SeventyTwoInfoCallback;
import com.melsaro.mobilepoker.core.controlers.ShowEmptySeatsCallback;
import com.melsaro.mobilepoker.core.controlers.SpellControllerCallback;
import com.melsaro.mobilepoker.core.controlers.StraddleCallback;
import com.melsaro.mobilepoker.core.controlers.TimeBankCallback;
import com.melsaro.mobilepoker.core.controlers.TripleDrawTableCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.dialogs.HandForHandDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentEndDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.mediaplayer.EmoticonMediaGifController;
import com.melsaro.mobilepoker.ui.mediaplayer.NullEmoticonMediaGifController;
import com.melsaro.mobilepoker.ui.recentTableBar.NullRecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.callbacks.GestureCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCardsCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableDataCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableGameCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TablePlayerStatusCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableRebuyCallback;
import com.melsaro.mobilepoker.ui.table.controllers.AnalyticsController;
import com.melsaro.mobilepoker.ui.table.controllers.AntiBotViewController;
import com.melsaro.mobilepoker.ui.table.controllers.AoFViewController;
import com.melsaro.mobilepoker.ui.table.controllers.BuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.ChatTableController;
import com.melsaro.mobilepoker.ui.table.controllers.GameCommandsYesNoQuestionController;
import com.melsaro.mobilepoker.ui.table.controllers.GameControlsController;
import com.melsaro.mobilepoker.ui.table.controllers.GestureViewController;
import com.melsaro.mobilepoker.ui.table.controllers.HandIdViewController;
import com.melsaro.mobilepoker.ui.table.controllers.HandStrengthController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeGameControlsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;
import com.melsaro.mobilepoker.ui.table.controllers.NullAnalyticsController;
import com.melsaro.mobilepoker.ui.table.controllers.NullAntiBotViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullAoFViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullChatTableController;
import com.melsaro.mobilepoker.ui.table.controllers.NullGameCommandsYesNoQuestionController;
import com.melsaro.mobilepoker.ui.table.controllers.NullGameControlsController;
import com.melsaro.mobilepoker.ui.table.controllers.NullGestureViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullHandIdViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullHandStrengthController;
import com.melsaro.mobilepoker.ui.table.controllers.NullPlayerInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullRabbitHuntingViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullRun2TimesViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullSitOutViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullStraddleViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableCasinoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitGameControlsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RabbitHuntingViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RegularPortraitBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.Run2TimesViewController;
import com.melsaro.mobilepoker.ui.table.controllers.SitOutViewController;
import com.melsaro.mobilepoker.ui.table.controllers.StraddleViewController;
import com.melsaro.mobilepoker.ui.table.controllers.SwipeDirection;
import com.melsaro.mobilepoker.ui.table.controllers.TableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableCasinoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableViewController;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.BattleShipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpellExecutedInfoDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpinAndGoSpinnerDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.PlayAgainTournamentDialog;
import com.melsaro.mobilepoker.ui.table.waitlist.NullWaitListUITableController;
import com.melsaro.mobilepoker.ui.table.waitlist.WaitListUITableController;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The fragment implements every table callback itself, and each controller is built with this
 * fragment as its callback target. No table state is stored in fields here: each handler works
 * from the TableData, PlayerData or message object passed to it, so the result depends on what the
 * caller has already put into that data.
 */
public class PokerTableFragment extends StockFragment implements TableGameCallback, TablePlayerStatusCallback,
        TableRebuyCallback, TableCardsCallback, GestureCallback, PreferencesCallback, ShowEmptySeatsCallback,
        PlayerInfoCallback, HandForHandCallback, OpenBuyChipsDialogCallback, TableDataCallback,
        TripleDrawTableCallback, AntiBotCallback, MixTableDetailsCallback, DealerBountyCallback, RabbitHuntingCallback,
        StraddleCallback, ChatMessageCallback, MuteEmoticonsCallback, CardSortCallback, JackpotCallback,
        PlayerCallTimeCallback, TimeBankCallback, DisconnectionProtectionCallback, PlayAgainTournamentCallback,
        SpellControllerCallback, SeventyTwoInfoCallback, RecentTableBarCallback, AskQuestionCallback,
        AllInOrFoldCallback {

    /**
     * Each controller field starts as its Null-prefixed implementation. Calls that arrive before
     * createControllersView, or that reach a controller the current orientation never builds,
     * therefore land on an object rather than a null reference. Buy-chips, game-controls and table
     * controllers are later replaced by orientation-specific classes, chosen in
     * createControllersView.
     */
    private BuyChipsViewController buyChipsController = new NullBuyChipsViewController();
    private HandIdViewController handIdController = new NullHandIdViewController();
    private HandStrengthController handStrengthController = new NullHandStrengthController();
    /**
     * The wait-list controller is the only one that takes part in instance-state saving and
     * restoring; see onSaveInstanceState and onViewCreated.
     */
    private WaitListUITableController waitListUITableController = new NullWaitListUITableController();
    private PlayerInfoViewController playerInfoUIController = new NullPlayerInfoViewController();
    private GameControlsController gameControlsViewController = new NullGameControlsController();
    private TableViewController tableViewController = new NullTableViewController();
    private SitOutViewController sitOutController = new NullSitOutViewController();
    private RabbitHuntingViewController rabbitHuntingViewController = new NullRabbitHuntingViewController();
    private StraddleViewController straddleViewController = new NullStraddleViewController();
    private AnalyticsController analyticsController = new NullAnalyticsController();
    private EmoticonMediaGifController emoticonMediaGifController = new NullEmoticonMediaGifController();
    /**
     * The recent bar controller is replaced only in landscape, so in portrait updateRecentBar,
     * swiped and onGameServiceConnected keep calling the Null-prefixed instance.
     */
    private RecentBarViewController recentBarViewController = new NullRecentBarViewController();
    private Run2TimesViewController run2TimesViewController = new NullRun2TimesViewController();
    private ChatTableController chatTableController = new NullChatTableController();
    private GestureViewController gestureController = new NullGestureViewController();
    private AntiBotViewController antiBotUIController = new NullAntiBotViewController();
    private GameCommandsYesNoQuestionController gameCommandsYesNoQuestionController =
            new NullGameCommandsYesNoQuestionController();
    /**
     * The casino and additional-info controllers below are also built only in landscape;
     * tournamentInfo and tableInformation call them in every orientation.
     */
    private TableCasinoViewController tableCasinoViewController = new NullTableCasinoViewController();
    private TableAdditionalInfoViewController tableAdditionalInfoViewController =
            new NullTableAdditionalInfoViewController();
    private AoFViewController aoFViewController = new NullAoFViewController();

    /**
     * Writes the wait-list controller's state into the same bundle the base class fills. The
     * matching restore is in onViewCreated, which receives that bundle back, or null on a fresh
     * start as the Nullable annotation allows.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        waitListUITableController.onSaveInstanceState(outState);
    }

    /**
     * The base class runs first, then the wait-list controller is handed the saved bundle, which
     * may be null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        waitListUITableController.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Emoticon media is released each time the fragment stops. initControllers sets the volume
     * again on the same controller, and playEmoticon keeps using that controller on later
     * messages.
     */
    @Override
    public void onStop() {
        super.onStop();
        emoticonMediaGifController.release();
    }

    /**
     * Builds the real controllers on the inflated layout, each given the activity, this fragment
     * as callback and the root view. Fifteen controllers are created whatever the orientation. The
     * game-controls, table and buy-chips classes depend on the orientation, and landscape adds
     * three more plus its button wiring. The base implementation runs first.
     */
    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View fragment) {
        super.createControllersView(screenOrientation, fragment);

        antiBotUIController = new AntiBotViewController(getStockActivity(), this, fragment);
        gameCommandsYesNoQuestionController = new GameCommandsYesNoQuestionController(getStockActivity(), this, fragment);
        emoticonMediaGifController = new EmoticonMediaGifController(getStockActivity(), this, fragment);
        waitListUITableController = new WaitListUITableController(getStockActivity(), this, fragment);
        handStrengthController = new HandStrengthController(getStockActivity(), this, fragment);
        playerInfoUIController = new PlayerInfoViewController(getStockActivity(), this, fragment);
        rabbitHuntingViewController = new RabbitHuntingViewController(getStockActivity(), this, fragment);
        straddleViewController = new StraddleViewController(getStockActivity(), this, fragment);
        handIdController = new HandIdViewController(getStockActivity(), this, fragment);
        sitOutController = new SitOutViewController(getStockActivity(), this, fragment);
        analyticsController = new AnalyticsController(getStockActivity(), this, fragment);
        run2TimesViewController = new Run2TimesViewController(getStockActivity(), this, fragment);
        chatTableController = new ChatTableController(getStockActivity(), this, fragment);
        gestureController = new GestureViewController(getStockActivity(), this, fragment);
        aoFViewController = new AoFViewController(getStockActivity(), this, fragment);

        // Landscape gets its own game-controls, table and buy-chips classes, and is the only
        // orientation that gets a recent bar, casino and additional-info controller. It also wires
        // the three landscape navigation buttons.
        if (screenOrientation.isRegularLandscape()) {
            gameControlsViewController = new LandscapeGameControlsViewController(getStockActivity(), this, fragment);
            tableViewController = new LandscapeTableViewController(getStockActivity(), this, fragment);
            buyChipsController = new LandscapeBuyChipsViewController(getStockActivity(), this, fragment);
            recentBarViewController = new RecentBarViewController(getStockActivity(), this, fragment);
            tableCasinoViewController = new TableCasinoViewController(getStockActivity(), this, fragment);
            tableAdditionalInfoViewController = new TableAdditionalInfoViewController(getStockActivity(), this,
                    fragment);
            initFragmentLandscapeViews(fragment);
        } else if (screenOrientation.isRegularPortrait()) {
            // Portrait replaces only game controls, table and buy chips. Recent bar, casino and
            // additional info stay Null-prefixed, and no navigation buttons are wired. If the
            // orientation matches neither branch, all six stay Null-prefixed.
            gameControlsViewController = new PortraitGameControlsViewController(getStockActivity(), this, fragment);
            tableViewController = new PortraitTableViewController(getStockActivity(), this, fragment);
            buyChipsController = new RegularPortraitBuyChipsViewController(getStockActivity(), this, fragment);
        }

        // Views are initialised only after every assignment above, so each initView call reaches
        // the controller chosen for this orientation, Null-prefixed ones included. Chat, the
        // yes/no question, casino, additional info and gesture expose initViews instead of
        // initView.
        gameControlsViewController.initView();
        buyChipsController.initView();
        sitOutController.initView();
        handIdController.initView();
        handStrengthController.initView();
        rabbitHuntingViewController.initView();
        straddleViewController.initView();
        recentBarViewController.initView();
        chatTableController.initViews();
        antiBotUIController.initView();
        gameCommandsYesNoQuestionController.initViews();
        tableCasinoViewController.initViews();
        tableAdditionalInfoViewController.initViews();
        // The gesture controller starts with the swipe-to-move status read from the context.
        // swipeStatus can change it later.
        gestureController.initViews(GestureViewController.getSwipeToMoveStatus(getContext()));
        aoFViewController.initView();
        tableViewController.initView();
        waitListUITableController.initView();
    }

    /**
     * Wires the landscape-only buttons. Leave behaves like the back button and settings opens the
     * drawer in landscape-table-settings mode. Home asks the activity to finish and then sends a
     * local change-active-table request; the request still goes out because finish does not stop
     * the running click handler.
     */
    private void initFragmentLandscapeViews(View fragment) {
        fragment.findViewById(R.id.leaveTableBtn).setOnClickListener(v -> getStockActivity().onBackPressed());
        fragment.findViewById(R.id.navigation_open_settings).setOnClickListener(v -> {
            getStockActivity().openDrawer(DrawerActor.TABLE_LANDSCAPE_SETTINGS);
        });
        fragment.findViewById(R.id.navigation_home_button).setOnClickListener(v -> {
            getStockActivity().finish();
            getStockActivity().sendLocalMessage(LocalChangeActiveTableRequest.create());
        });
    }

    /**
     * Maps the orientation to a layout resource. Only the two regular orientations have one; any
     * other value throws IllegalArgumentException, so the table cannot be inflated for it.
     */
    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        switch (screenOrientation) {
            case REGULAR_PORTRAIT:
                return R.layout.regular_portrait_table_layout;
            case REGULAR_LANDSCAPE:
                return R.layout.landscape_table_layout;
            default:
                throw new IllegalArgumentException("What orientation is this?");
        }
    }

    /**
     * Runs the base initialisation and then stops at once when there is no active table. In that
     * case the game controls, table, analytics, casino, anti-bot and AoF controllers get no
     * settings or data in this pass, and the emoticon volume is not applied.
     */
    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData data, PokerConnection connection) {
        super.initControllers(screenOrientation, data, connection);

        TableData activeTable = data.getActiveTable();
        if (activeTable == null) {
            return;
        }

        // The emoticon player takes its volume from the table settings storage, so a changed
        // volume applies on the next initControllers pass.
        emoticonMediaGifController.setVolume(getStockActivity()
                .getTableSettingsStorage()
                .getSoundsVolume());

        gameControlsViewController.init(data.getSettings());
        tableViewController.init(data.getSettings());
        analyticsController.init();
        // The casino controller gets two flags: whether the tile lobby is enabled in settings, and
        // whether the casino is currently running.
        tableCasinoViewController.init(data.getSettings()
                .isTileLobbyEnabled(), data.isCasinoRunning());
        // Any anti-bot question already held in PokerData is shown when the controllers are set
        // up. displayAntiBotQuestion handles questions that arrive later.
        antiBotUIController.updateData(data.getAntiBotQuestionData());
        aoFViewController.init(activeTable);
    }

    /**
     * At the start of a hand, the table view is reset first. Then buy-chips visibility, the hand
     * id, straddle icon visibility and analytics are updated. Finally a player-stats request for
     * this table id goes to the server, so one such request is sent per hand.
     */
    @Override
    public void handStart(TableData tableData, int handNumber) {
        tableViewController.handStart(tableData);
        buyChipsController.setVisibility(tableData);
        // The hand id shows both the new hand number from the event and the previous one stored in
        // table information. Tournament tables are flagged so the controller can tell them apart.
        int previousHandNumber = tableData.getTableInformation()
                .getPreviousHandNumber();
        handIdController.populateData(handNumber, previousHandNumber, tableData.isAnyTournament());
        straddleViewController.updateIconVisibility(tableData.shouldShowStraddleCommands());
        analyticsController.logHandStart(getStockActivity().getScreenOrientation(),
                tableData.getTableInformation()
                        .getId());
        sendMessage(GetPlayerTableStatsRequest.create(tableData.getTableInformation()
                .getId()));
    }

    /**
     * A game status change redraws the table and recomputes the action controls. isAnyCallAllIn
     * decides whether the controls must treat a call as all-in.
     */
    @Override
    public void gameStatusChanged(TableData tableData, CustomizedSettingsData settingsData,
                                  GameStatusChangedData gameStatusChangedData) {
        tableViewController.gameStatusChanged(tableData, gameStatusChangedData);
        gameControlsViewController.setupControls(tableData, settingsData, isAnyCallAllIn(tableData));
    }

    /**
     * A fold is drawn, the fold sound plays, and buy-chips visibility is rechecked, because a fold
     * can change whether buying chips is offered.
     */
    @Override
    public void fold(TableData tableData, int playerId) {
        tableViewController.playerFold(playerId, tableData);
        getStockActivity().playSound("fold.wav", R.raw.fold);
        buyChipsController.setVisibility(tableData);
    }

    @Override
    public void bid(TableData tableData, PlayerBidData playerBidData, PlayerBidData.Type type) {
        tableViewController.playerBidAction(tableData, playerBidData, type);
    }

    @Override
    public void rockPlayer(TableData tableData) {
        tableViewController.rockPlayer(tableData);
    }

    @Override
    public void bountyAwarded(TableData tableData, BountyRingData bountyRingData, String playerName) {
        tableViewController.bountyAwarded(tableData, bountyRingData, tableData.getCardConfig(), playerName);
    }

    @Override
    public void bountyCollected(TableData tableData, BountyRingData bountyRingData, String playerName) {
        tableViewController.bountyCollected(tableData, bountyRingData, tableData.getCardConfig(), playerName);
    }

    @Override
    public void mixTableVariantUpdated(TableData tableData) {
        tableViewController.updateTableInfoData(tableData);
        tableViewController.announceChangingVariant(tableData);
    }

    @Override
    public void discardCardCountChanged(int nrOfCardsToDiscard) {
        gameControlsViewController.discardCardCountChanged(nrOfCardsToDiscard);
    }

    @Override
    public void discardSelectedCards(int seatId, int numberOfCards, boolean fromAutomation) {
        tableViewController.discardSelectedCards(seatId, numberOfCards, fromAutomation);
    }

    @Override
    public void playerReplacedCards(PlayerData playerData, TableData tableData, String playerName) {
        tableViewController.onPlayerReplacedCards(playerData, tableData, tableData.getCardConfig(), playerName);
    }

    /**
     * Sets or clears the discard flag on the card at the given index of my own hand, directly in
     * TableData, and then redraws my cards. getMyData must return a player here, and the index
     * must be within my card list, because List.get throws otherwise.
     */
    @Override
    public void selectCard(TableData tableData, int index, boolean selectedToDiscard, String playerName) {
        PlayerData myData = tableData.getMyData();
        myData.getCardDatas()
                .get(index)
                .setSelectedForDiscard(selectedToDiscard);
        tableViewController.onSelectCard(myData, tableData, tableData.getCardConfig(), playerName);
    }

    @Override
    public void playerDealer(int seatId) {
        tableViewController.setDealer(seatId);
    }

    /**
     * The turn timer starts only when table summaries exist and the player whose turn it is can be
     * found; otherwise the timer step is skipped. The timer uses the summaries' game speed, the
     * turn-start value stored on that player, and whether the turn is mine.
     */
    @Override
    public void playerTurnChange(TableData tableData, CustomizedSettingsData settingsData) {
        if (tableData.getTableSummariesData() != null) {
            PlayerData player = tableData.getPlayer(tableData.getTableInformation()
                    .getCurrentPlayerTurn());
            if (player != null) {
                tableViewController.startUpdatePlayerTime(tableData.getTableInformation()
                                .getCurrentPlayerTurn(),
                        tableData.getTableSummariesData()
                                .getGameSpeed(),
                        player.getPlayerTurnStarted(),
                        tableData.isMe(tableData.getTableInformation()
                                .getCurrentPlayerTurn()));
            }
        }
        // Turn visuals and the action controls are refreshed even when the timer step was skipped.
        tableViewController.playerTurnChange(tableData, tableData.getPlayerTurnChangeData());

        gameControlsViewController.setupControls(tableData, settingsData, isAnyCallAllIn(tableData));

        // The your-turn sound plays only when turn-change data exists and it reports my turn.
        // Turns of other players are silent.
        if (tableData.getPlayerTurnChangeData() != null) {
            if (tableData.getPlayerTurnChangeData()
                    .isMyTurn()) {
                getStockActivity().playSound("yourturn.wav", R.raw.yourturn);
            }
        }
    }

    @Override
    public void sendCardHidden(List<CardData> cardDatas, int seatId, CardConfig cardConfig, boolean withAnimation) {
        tableViewController.sendCardHidden(cardDatas, seatId, cardConfig, withAnimation);
    }

    /**
     * Only my own reveal plays the reveal sound, which is given just a raw resource and a null
     * file name. Every reveal, mine or not, closes the drawer after the cards are drawn.
     */
    @Override
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isMe) {
        if (isMe) {
            getStockActivity().playSound(null, R.raw.player_reveal_cards_sound);
        }
        tableViewController.revealCard(revealCardData, cardConfig, isMe);
        getStockActivity().closeDrawer();
    }

    @Override
    public void cardDiscard(CardDiscardData cardDiscardData) {
        tableViewController.cardDiscard(cardDiscardData);
    }

    /**
     * Uncalled money coming back to a player is drawn by the table view from the returned-money
     * data.
     */
    @Override
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        tableViewController.returnBackMoney(tableData, returnBackMoneyData);
    }

    @Override
    public void moveToPot(TableData tableData) {
        tableViewController.moveToPot(tableData);
    }

    @Override
    public void splitPot(TableData tableData) {
        tableViewController.splitPot(tableData);
    }

    @Override
    public void communityCards(CommunityCardsData cardsData) {
        tableViewController.communityCards(cardsData);
    }

    @Override
    public void sortCards(TableData tableData, PlayerData myData) {
        tableViewController.sortCards(tableData, myData, tableData.getCardConfig());
    }

    /**
     * The winner animation runs for any winner. Buy-chips visibility and the win sound are handled
     * only when the winner's id equals my player id, because only my stack changed in a way that
     * matters to the buy-chips button.
     */
    @Override
    public void onGameWon(TableData tableData, WinnerData winnerData) {
        tableViewController.onPlayerWon(tableData, winnerData);
        if (tableData.getMyPlayerId() == winnerData.getIdPlayer()) {
            buyChipsController.setVisibility(tableData);
            getStockActivity().playSound("when_you_win_pot.wav", R.raw.when_you_win_pot);
        }
    }

    /**
     * A chip purchase is drawn first, and then buy-chips visibility is rechecked against the
     * updated table.
     */
    @Override
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        tableViewController.playerBuyChips(tableData, playerBuyChipsData);
        buyChipsController.setVisibility(tableData);
    }

    /**
     * A player leaving updates five controllers: the seat drawing, the sit-out state for the given
     * player data, the buy-chips controller, chat visibility under the current settings, and the
     * all-in-or-fold panel.
     */
    @Override
    public void playerLeave(TableData tableData, PlayerData playerData, int playerId, boolean isMe,
                            SettingsData settingsData, String serverHttp) {
        tableViewController.playerLeave(tableData, playerId, isMe, tableData.getCardConfig(), serverHttp);
        sitOutController.updateState(tableData, playerData);
        buyChipsController.onPlayerLeave(tableData, playerData, playerId);
        chatTableController.setVisibility(tableData, playerData, settingsData);
        aoFViewController.updateVisibility(tableData);
    }

    /**
     * A status change redraws the seat of the acting player. The sit-out button and chat
     * visibility follow the player data passed in, which can be a different object from the acting
     * player.
     */
    @Override
    public void playerStatus(TableData tableData, PlayerData playerData, PlayerStatusData playerStatusData,
                             PlayerData actingPlayerData, SettingsData settingsData, String serverHttp) {
        tableViewController.playerStatus(tableData, playerStatusData, actingPlayerData, tableData.getCardConfig(),
                serverHttp);
        sitOutController.updateState(tableData, playerData);
        chatTableController.setVisibility(tableData, playerData, settingsData);
    }

    /**
     * The buy-chips controller runs first with the buy-chips moment, then the seat is drawn, then
     * the AoF controller is asked to request a server change. tableInformation also calls this
     * method for a player whose status is CASHIER, passing true for isMe.
     */
    @Override
    public void playerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData balanceData,
                               boolean isMe, int buyChipsMoment, String serverHttp) {
        buyChipsController.onPlayerTakeSeat(tableData, playerData, balanceData, buyChipsMoment);
        tableViewController.playerTakeSeat(tableData, playerData, isMe, tableData.getCardConfig(), serverHttp);
        aoFViewController.requestServerChange(tableData);
    }

    /**
     * Rebuilds the whole table UI from TableData. It is called by the server-driven callback, on
     * service connection and when the empty-seat preference changes, so every step below runs
     * again on each of those calls. It expects table information and table summaries to be
     * present, since both are read without null checks.
     */
    @Override
    public void tableInformation(TableData tableData, PlayerData myData, PlayerBalanceData playerBalanceData,
                                 SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettings) {

        // The wait list is refreshed only for ring or play-now tables.
        if (tableData.isRingOrPlayNow()) {
            waitListUITableController.updateWaitList(tableData);
        }
        // The Spin & Go spinner dialog appears at most once per multiplier, because
        // showSpinNGoDialogIfNeeded resets the multiplier to -1 once the dialog is shown.
        showSpinNGoDialogIfNeeded(tableData);
        // The add-on offer is handled only on tournament tables that carry pending add-on data.
        if (tableData.isAnyTournament() && tableData.getAskPlayerAddOnData() != null) {
            buyChipsController.handleAddOn(tableData);
        }
        // The stored question is passed to the yes/no controller whatever its display mode.
        // onServerAskQuestion, by contrast, passes on only GAME_COMMANDS questions.
        gameCommandsYesNoQuestionController.onAskQuestion(tableData.getAskQuestion());
        tableViewController.tableInformation(tableData, tableData.getCardConfig(), serverHttp);
        buyChipsController.setButtonListener(tableData.getTableInformation()
                .getId());
        // The run-twice controls read three values from the table summaries: the current state,
        // whether the feature is enabled, and whether it is always on.
        run2TimesViewController.updateState(tableData.getTableSummariesData()
                        .getTableRun2TimesState(), tableData.getTableSummariesData()
                        .isEnabledR2T(),
                tableData.getTableSummariesData()
                        .isR2TAlwaysON());
        buyChipsController.setVisibility(tableData);

        // A new FeatureBannerHandler is built on each call from the banner list and email
        // templates in settings, with a fresh preference storage bound to the current context.
        tableAdditionalInfoViewController.update(tableData, new FeatureBannerHandler(
                settingsData.getFeatureBannerList(),
                settingsData.getEmailTemplates(),
                new FeatureBannerPreferenceStorage(getContext())));

        // The hand id is refreshed here only when the table has currency data. Otherwise it keeps
        // whatever handStart or handEnd last set.
        if (tableData.getCurrencyData() != null) {
            int handNumber = tableData.getTableInformation()
                    .getHandNumber();
            int previousHandNumber = tableData.getTableInformation()
                    .getPreviousHandNumber();
            boolean anyTournament = tableData.isAnyTournament();
            handIdController.populateData(handNumber, previousHandNumber, anyTournament);
        }
        sitOutController.updateState(tableData, myData);

        // The hand-strength display is reset before the first and second hand strengths stored in
        // TableData are applied for the current variant. A stale value from an earlier rebuild
        // therefore does not survive if the stored data has changed.
        handStrengthController.reset();
        handStrengthController.cardsChanged(tableData.getHandStrengthData(), tableData.getVariant());
        handStrengthController.secondCardsChanged(tableData.getSecondHandStrengthData(), tableData.getVariant());

        gameControlsViewController.setupControls(tableData, customizedSettings, isAnyCallAllIn(tableData));
        rabbitHuntingViewController.handleRabbitHunting(tableData);
        straddleViewController.updateIconVisibility(tableData.shouldShowStraddleCommands());
        straddleViewController.updateIconState(tableData);

        if (myData != null && (PlayerStatus.getByValue(myData.getStatus()) == PlayerStatus.CASHIER)) {
            playerTakeSeat(tableData, myData, playerBalanceData, true, tableData.getBuyChipsTime(), serverHttp);
        }
        // The last steps sync the play-again offer, the hand-for-hand dialog, chat visibility and
        // the all-in-or-fold panel with the rebuilt table.
        handlePlayAgainTournament(tableData, playerBalanceData);
        handleHandForHand(tableData.isHandForHandEnabled());
        chatTableController.setVisibility(tableData, myData, settingsData);
        aoFViewController.updateVisibility(tableData);
    }

    @Override
    public void onStraddleStatusChanged(TableData tableData) {
        straddleViewController.updateIconState(tableData);
    }

    @Override
    public void updateTableInfoData(TableData tableData) {
        tableViewController.updateTableInfoData(tableData);
    }

    /**
     * At hand end, the hand-end sound plays (given by file name only). Hand strength is cleared,
     * the table and controls are refreshed, buy-chips visibility is rechecked, the hand id is
     * updated, and the rabbit-hunting state is reset for the next hand.
     */
    @Override
    public void handEnd(TableData tableData, CustomizedSettingsData settingsData, int winners) {
        getStockActivity().playSound("handend.mp3");
        handStrengthController.reset();
        tableViewController.handEnd(tableData);
        gameControlsViewController.setupControls(tableData, settingsData, isAnyCallAllIn(tableData));
        buyChipsController.setVisibility(tableData);

        int handNumber = tableData.getTableInformation()
                .getHandNumber();

        int previousHandNumber = tableData.getTableInformation()
                .getPreviousHandNumber();

        handIdController.populateData(handNumber, previousHandNumber,
                tableData.isAnyTournament());
        rabbitHuntingViewController.resetState();
    }

    @Override
    public void askPlayerReBuy(TableData tableData, PlayerBalanceData balanceData) {
        buyChipsController.askPlayerReBuy(tableData, balanceData);
    }

    @Override
    public void askPlayerAddOn(TableData tableData) {
        buyChipsController.handleAddOn(tableData);
    }

    /**
     * When a player waiting on the list gets seated, a local switch-table request for that table
     * id is sent.
     */
    @Override
    public void onWaitingPlayerSeated(int currentTableId) {
        sendLocalMessage(LocalSwitchTableRequest.create(currentTableId));
    }

    /**
     * The re-entry offer is shown as a child dialog with the tournament summaries and currency, so
     * it is tied to this fragment's child fragment manager.
     */
    @Override
    public void askPlayerReEntry(TournamentSummaries tournamentSummaries, CurrencyData currencyData) {
        TournamentReEntryDialog.show(getChildFragmentManager(), tournamentSummaries, currencyData);
    }

    @Override
    public void potResult(TableData tableData, PotData potData) {
        tableViewController.displayWinner(tableData, potData, tableData.getCardConfig());
    }

    /**
     * The pause is passed to the table view with both extra flags set to false, and to the
     * buy-chips controller with the child fragment manager and the pause time.
     */
    @Override
    public void gamePause(long time, int autoResumeInSeconds) {
        tableViewController.gamePause(time, autoResumeInSeconds, false, false);
        buyChipsController.gamePause(getChildFragmentManager(), time);
    }

    /**
     * When the player is asked to show cards, the controls are rebuilt with all-in confirmation
     * forced off, and isAnyCallAllIn is not consulted.
     */
    @Override
    public void askShowCard(TableData tableData, CustomizedSettingsData settingsData) {
        gameControlsViewController.setupControls(tableData, settingsData, false);
    }

    @Override
    public void handStrengthChanged(HandStrengthData handStrengthData, int currentVariant) {
        handStrengthController.cardsChanged(handStrengthData, currentVariant);
    }

    @Override
    public void secondHandStrengthChanged(HandStrengthData handStrengthData, int currentVariant) {
        handStrengthController.secondCardsChanged(handStrengthData, currentVariant);
    }

    /**
     * The dealer image is updated from the status image URL. Any open dealer-tip dialog is
     * dismissed, since the status event answers it.
     */
    @Override
    public void dealerTipStatus(DealerTipStatusData dealerTipStatusData) {
        tableViewController.dealerTipStatus(dealerTipStatusData.getImageUrl());
        getStockActivity().dismissPokerDialog(DealerTipDialog.class);
    }

    @Override
    public void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long addedMoney) {
        tableViewController.updatePlayerMoneyOnTheTable(tableData, playerId, addedMoney);
    }

    @Override
    public void offerRabbitHunting(TableData tableData) {
        rabbitHuntingViewController.handleRabbitHunting(tableData);
    }


    @Override
    public void rabbitHuntingStarted(PlayerData playerData) {
        rabbitHuntingViewController.announceRabbitHuntingRequest(playerData);
    }


    @Override
    public void hideRabbitHuntingButton() {
        rabbitHuntingViewController.resetState();
    }

    /**
     * The base connection handling runs first. Without an active table nothing else happens.
     * Otherwise notes are applied, then the table-info visibility and the full tableInformation
     * rebuild, then call-time status and the recent-table list. Notes and visibility are set
     * before the rebuild draws the seats.
     */
    @Override
    public void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);
        TableData activeTable = data.getActiveTable();
        if (activeTable != null) {
            onNotesUpdated(data.getMemberProfilePreferences()
                            .getPlayerNotes(),
                    data.getMemberProfilePreferences()
                            .getPlayerColors(),
                    activeTable.getTableSummariesData()
                            .isAnonymous());
            // The balance is looked up in the cash balances by the table's currency id. It stays
            // null when the table has no currency data, and tableInformation passes that null on
            // to playerTakeSeat and handlePlayAgainTournament.
            PlayerBalanceData balance = activeTable.getCurrencyData() == null ? null
                    : data.getCashCurrencyBalance(activeTable.getCurrencyData().getId());
            // My own seat is found by my member profile id. getPlayer can return null, as the
            // check in playerTurnChange shows; tableInformation checks for null before reading the
            // status.
            PlayerData player = activeTable.getPlayer(data.getMemberProfile()
                    .getId());
            waitListUITableController.updateData(activeTable, data.getMemberProfile()
                    .getUsername());
            // Whether table info is shown comes from settings together with whether the variant is
            // a cap game, as PokerUtil.isAnyCapGame decides.
            tableViewController.setTableInfoVisibility(data.getSettings()
                            .shouldShowTableInfo(),
                    PokerUtil.isAnyCapGame(activeTable.getVariant()));
            tableInformation(activeTable, player, balance, data.getSettings(),
                    data.getServerConfigData()
                            .getServerHttp(),
                    data.getCustomizedSettingsData());
            tableViewController.playersCallTimeStatusChanged(activeTable);
            recentBarViewController.updateData(data.getRecentTablesList());
        }
    }

    /**
     * On disconnect, the jackpot display is reset and the anti-bot countdown is cancelled, so the
     * countdown does not keep running while the game service is disconnected.
     */
    @Override
    public void onGameServiceDisconnected() {
        super.onGameServiceDisconnected();
        tableViewController.jackpotResetState();
        antiBotUIController.cancelTimer();
    }

    @Override
    public void onRingSummaryChanged(RingSummariesData ringSummariesData) {
        waitListUITableController.onRingSummaryChanged(ringSummariesData);
    }

    @Override
    public void onNotesUpdated(LinkedHashMap<Integer, String> playerNotes,
                               LinkedHashMap<Integer, String> playerColors, boolean isAnonymousTable) {
        tableViewController.updatePlayerNotes(playerNotes, playerColors, isAnonymousTable);
    }

    @Override
    public void onR2TimesChanged(Run2TimesState run2TimesState, boolean enabledR2T, boolean r2TAlwaysON) {
        run2TimesViewController.updateState(run2TimesState, enabledR2T, r2TAlwaysON);
    }

    @Override
    public void onPlayerInfo(boolean isMe, String serverHttp, PlayerData data, String note, int noteColor,
                             CurrencyData currencyData, int tableId) {
        playerInfoUIController.handleShowPlayerInfo(isMe, serverHttp, data, note, noteColor, currencyData,
                tableId);
    }

    /**
     * The table id is not used here; only the player's mute state is redrawn.
     */
    @Override
    public void onPlayerMuteUnmute(PlayerData playerData, int tableId) {
        tableViewController.muteUnmute(playerData);
    }

    @Override
    public void onShowFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean show, boolean isMe) {
        tableViewController.showHidePlayerFoldedCards(playerData, cardConfig, show, isMe);
    }

    @Override
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int currentTableId) {
        tableViewController.onJackpotWon(jackpotWonData, currencyData, currentTableId);
    }

    /**
     * Changing the empty-seat preference runs the full tableInformation rebuild, using my data
     * taken from the same TableData.
     */
    @Override
    public void onShowEmptySeatsChanged(TableData tableData, PlayerBalanceData playerBalanceData,
                                        SettingsData settingsData, String serverHttp,
                                        CustomizedSettingsData customizedSettingsData) {
        tableInformation(tableData, tableData.getMyData(), playerBalanceData, settingsData, serverHttp,
                customizedSettingsData);
    }

    @Override
    public void openBuyChipsDialog(TableData tableData, PlayerBalanceData balanceData) {
        buyChipsController.buyChips(tableData, balanceData);
    }

    /**
     * A battleships dialog is dismissed before the tournament-end dialog opens, so the two are
     * never shown together from this path.
     */
    @Override
    public void playerDroppedOutOfTournament(TournamentEndResultData resultData, CurrencyData currencyData,
                                             boolean showFinalTable) {
        getStockActivity().dismissPokerDialog(BattleShipsDialog.class);
        getStockActivity().showPokerDialog(TournamentEndDialog.class,
                TournamentEndDialog.makeBundle(resultData, currencyData, showFinalTable));
    }

    @Override
    public void onMixTableDetails(MixTableDetailsData mixTableDetails, CurrencyData currencyData) {
    }

    /**
     * Tournament info redraws the table information and rebuilds the additional-info panel with
     * its own banner list and email templates, not with the ones in settings.
     */
    @Override
    public void tournamentInfo(TableData tableData, int pausePlayTimer, String seatToGo, List<FeatureBanner> featureBanners,
                               String emailTemplates) {
        tableViewController.tableInformation(tableData, tableData.getCardConfig(), seatToGo);
        tableAdditionalInfoViewController.update(tableData, new FeatureBannerHandler(featureBanners,
                emailTemplates, new FeatureBannerPreferenceStorage(getContext())));
    }

    /**
     * Turns a chat error into a short toast. MUST_WAIT puts the delay in seconds into the message,
     * for example 5 seconds gives the must-wait string formatted with 5. Any ChatError value other
     * than the three handled throws IllegalArgumentException.
     */
    @Override
    public void cannotSendMessage(ChatError error, int delaySeconds) {
        String toDisplay;
        switch(error) {
            case MUST_WAIT:
                toDisplay = getString(R.string.emoticon_error_must_wait, delaySeconds);
                break;
            case MAX_REACHED:
                toDisplay = getString(R.string.emoticon_error_maximum_reached);
                break;
            case MAX_REACHED_AND_NO_MONEY:
                toDisplay = getString(R.string.emoticon_error_not_enough_funds);
                break;
            default:
                throw new IllegalArgumentException("Dev check! Not implemented!");
        }
        PokerToast.showToast(requireContext(), toDisplay, Toast.LENGTH_SHORT);
    }

    @Override
    public void sendChatMessage(int tableId, int emoticonId) {
        sendMessage(ChatRequest.create(tableId, emoticonId));
    }

    /**
     * A message without emoticon info is plain chat and is drawn unless chat is disabled. A text
     * emoticon plays as a bubble and any other emoticon plays as a GIF, each skipped when its own
     * kind is disabled. MuteChatController's static flags decide each case.
     */
    @Override
    public void chatMessage(ChatData chatData, boolean isMe) {
        EmoticonInfoData emoticonInfo = chatData.getEmoticonInfo();
        if (emoticonInfo == null) {
            if (!MuteChatController.isDisableChat()) {
                tableViewController.chatMessageArrived(chatData, isMe);
            }
        } else if (emoticonInfo.isText()) {
            if (!MuteChatController.isDisableBubble()) {
                // A bubble plays muted when bubbles are muted or the table's mute status is on.
                // The GIF branch below combines its own mute flag with the same table mute status.
                playEmoticon(chatData, false, isMe, MuteChatController.isMuteBubble() ||
                        getStockActivity().getTableSettingsStorage()
                        .getMuteStatus());
            }
        } else {
            if (!MuteChatController.isDisableGif()) {
                playEmoticon(chatData, true, isMe, MuteChatController.isMuteGif() ||
                        getStockActivity().getTableSettingsStorage().getMuteStatus());
            }
        }
    }

    @Override
    public void onPlayersCallTimeStatusChanged(TableData tableData) {
        tableViewController.playersCallTimeStatusChanged(tableData);
    }

    @Override
    public void onTimeBankStart(int playerId, long callTime, boolean startGameTimer) {
        tableViewController.startPlayerBankTime(playerId, callTime, callTime, startGameTimer);
    }

    @Override
    public void onDisconnectionProtection(int playerId, long reconnectTimeSeconds) {
        tableViewController.onDisconnectionProtection(playerId, reconnectTimeSeconds);
    }

    /**
     * Shows the play-again dialog with the formatted buy-in, template id and balance, then sends a
     * local request to consume the play-again entry for this table. handlePlayAgainTournament
     * calls this as well as the server callback.
     */
    @Override
    public void onPlayAgainTournament(int tableId, String currentBuyIn, long templateId, String currentBalance) {
        getStockActivity().showPokerDialog(PlayAgainTournamentDialog.class,
                PlayAgainTournamentDialog.makeBundle(currentBuyIn, templateId, currentBalance), false);
        sendLocalMessage(LocalConsumePlayAgainTournamentRequest.create(tableId));
    }

    /**
     * After a successful registration, the play-again dialog is dismissed and the table activity
     * is asked to finish. A local request then opens the details of the registered tournament for
     * the given table type.
     */
    @Override
    public void onPlayAgainSuccessfullyRegistered(TableType type, int tournamentId) {
        getStockActivity().dismissPokerDialog(PlayAgainTournamentDialog.class);
        getStockActivity().finish();
        sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, type));
    }

    /**
     * A failed registration shows a toast and closes the dialog but leaves the table open.
     */
    @Override
    public void onPlayAgainRegistrationFailed() {
        PokerToast.showToast(requireContext(),
                getString(R.string.play_again_registration_failed_toast_message), Toast.LENGTH_SHORT);
        getStockActivity().dismissPokerDialog(PlayAgainTournamentDialog.class);
    }

    @Override
    public void onHandForHandChanged(boolean isEnabled) {
        handleHandForHand(isEnabled);
    }

    @Override
    public void onSpellExecuted(SpellExecutedData spellExecutedData) {
        getStockActivity().showPokerDialog(SpellExecutedInfoDialog.class,
                SpellExecutedInfoDialog.makeBundle(spellExecutedData));
    }

    /**
     * The activation toast inserts the spell variant's name string into the activated-spell
     * message and stays up for Toast.LENGTH_LONG.
     */
    @Override
    public void onSpellActivation(SpellActivatedData spellActivatedData) {
        PokerToast.showToast(requireContext(), getString(R.string.activated_spell,
                        getString(spellActivatedData.getVariant().getName())),
                Toast.LENGTH_LONG);
    }

    /**
     * Maps the rejection reason to a message string. -1 marks an unmatched reason, so any error
     * value not listed in the switch shows no toast at all.
     */
    @Override
    public void onSpellRejected(SpellActivationInfoData spellActivationInfoData) {
        @StringRes int resString = -1;
        switch (spellActivationInfoData.getError()) {
            case REJECTED_OTHER_PLAYER_REQUESTED_FIRST:
                resString = R.string.spell_rejected_other_player_requested_first;
                break;
            case REJECTED_OTHER_PLAYER_ACTIVATED_SUDDEN_DEATH:
                resString = R.string.spell_rejected_other_player_activated_sudden_death;
                break;
            case REJECTED_OTHER_PLAYER_ACTIVATED_ROB_A_PLAYER:
                resString = R.string.spell_rejected_other_player_activated_rob_a_player;
                break;
            case REJECTED_BUY_NUMBER_OF_ACTIVE_PLAYERS:
                resString = R.string.spell_rejected_by_number_of_active_players;
                break;
            case REJECTED_BY_IMMUNITY_SPELL:
                resString = R.string.spell_rejected_by_immunity;
                break;
            case REJECTED_SAME_SPELL_TYPE_ALREADY_ACTIVATED:
                resString = R.string.spell_rejected_same_already_activated;
                break;
        }

        if (resString != -1) {
            PokerToast.showToast(requireContext(), getString(resString), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void noSpellZoneActivated() {
        PokerToast.showToast(requireContext(), getString(R.string.no_spell_zone_info_message), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeatChangeUpdate(int playerId, long expirationTime) {
        tableViewController.onSeatChangeUpdate(playerId, expirationTime);
    }

    @Override
    public void onSeventyTwoInfo(SeventyTwoInfoData seventyTwoInfoData) {
        tableViewController.onSeventyTwoInfo(seventyTwoInfoData);
    }

    /**
     * Shows the hand-for-hand dialog while the mode is on and dismisses it when it is off.
     * tableInformation and onHandForHandChanged both route through here, so the dialog always
     * follows the latest flag.
     */
    private void handleHandForHand(boolean isEnabled) {
        if (isEnabled) {
            getStockActivity().showPokerDialog(HandForHandDialog.class, null, false);
        } else {
            getStockActivity().dismissPokerDialog(HandForHandDialog.class);
        }
    }

    /**
     * Builds a play-again offer from table data when the table carries one and is a tournament.
     * The summaries are cast to TournamentSummaries on the strength of that tournament check.
     * Currency data and the balance must be present here, because both are read without checks.
     * The entry fee is cast to int before the buy-in title is built with the house fee percentage.
     */
    private void handlePlayAgainTournament(TableData tableData, PlayerBalanceData balanceData) {
        PlayAgainTournament playAgainTournament = tableData.getPlayAgainTournament();
        if (playAgainTournament != null && tableData.isAnyTournament()) {
            TournamentSummaries tableSummariesData = (TournamentSummaries) tableData.getTableSummariesData();
            CurrencyData currencyData = tableData.getCurrencyData();
            String currentBalance = currencyData.getUserFriendlyValue(balanceData.getValue());
            String userFriendlyBuyIn = TournamentUtil.getBuyInTitle(currencyData,
                    (int) playAgainTournament.getEntryFee(), tableSummariesData.getHouseFeePercentage());
            int tableId = tableData.getTableInformation().getId();
            long id = playAgainTournament.getTemplateId();
            onPlayAgainTournament(tableId, userFriendlyBuyIn, id, currentBalance);
        }
    }

    /**
     * Reports whether a call would commit my whole stack, so the controls can ask for all-in
     * confirmation. It needs the confirmation setting on, turn-change data present, and my turn.
     * Then balance plus the amount already bet must not exceed the highest bet. Example: balance
     * 300, already bet 200, highest bet 500 gives 500 <= 500, which is true. With highest bet 400
     * it is false. The null check short-circuits before isMyTurn is read.
     */
    private boolean isAnyCallAllIn(TableData tableData) {
        PlayerTurnChangeData data = tableData.getPlayerTurnChangeData();
        return getStockActivity().getTableSettingsStorage().getAllInConfirmation() && data != null &&
                tableData.getPlayerTurnChangeData().isMyTurn() && data.getPlayerBalance() +
                data.getPlayerAlreadyBet() <= data.getTheHighestBet();
    }

    /**
     * Shows the spinner only on Spin & Go tables whose multiplier is not -1. It then writes -1
     * back into TableData, so later rebuilds of the same table skip the dialog until a new
     * multiplier arrives.
     */
    private void showSpinNGoDialogIfNeeded(TableData tableData) {
        if (tableData.getTableSummariesData().getType() == TableType.SPIN_N_GO.getValue() &&
                tableData.getSpinNGoMultiplier() != -1) {
            getStockActivity().showPokerDialog(SpinAndGoSpinnerDialog.class,
                    SpinAndGoSpinnerDialog.makeBundle(
                            tableData.getSpinNGoMultiplier(), tableData.getPossibleMultipliers()));
            tableData.setSpinNGoMultiplier(-1);
        }
    }

    /**
     * Plays an emoticon only if the table view has an image view for this chat's sender; otherwise
     * the message is dropped. The message is first marked as arrived with the real isMe flag. When
     * playback starts it is marked again with isMe false, and when playback stops the emoticon is
     * hidden.
     */
    private void playEmoticon(final ChatData chatData, boolean isGif, boolean isMe, boolean mute) {
        final ImageView imageView = tableViewController.getEmoticonImageView(chatData);
        if (imageView != null) {
            tableViewController.chatMessageArrived(chatData, isMe);
            emoticonMediaGifController.playEmoticon(getContext(), imageView, chatData, mute,
                    new EmoticonMediaGifController.Callback() {
                        @Override
                        public void onPlay() {
                            tableViewController.chatMessageArrived(chatData, false);
                        }

                        @Override
                        public void onStop() {
                            tableViewController.hideEmoticon(chatData);
                        }
                    }, isGif);
        }
    }

    @Override
    public void updateRecentBar(List<RecentTableUIData> data) {
        recentBarViewController.updateData(data);
    }

    @Override
    public void swipeStatus(boolean enabled) {
        gestureController.setTableSwipeEnabled(enabled);
    }

    /**
     * Animates the table out, and in the completion moves both the fragment's and the activity's
     * recent bars. A LEFT swipe moves to the next table and a RIGHT swipe to the previous one. The
     * table is then animated back in; for any other direction no bar moves, but the animation
     * still runs out and back in.
     */
    @Override
    public void swiped(SwipeDirection direction) {
        tableViewController.animateTableChange(false, () -> {
            switch (direction) {
                case LEFT:
                    recentBarViewController.moveToNextTable();
                    getStockActivity().getRecentBarViewController()
                            .moveToNextTable();
                    break;
                case RIGHT:
                    recentBarViewController.moveToPreviousTable();
                    getStockActivity().getRecentBarViewController()
                            .moveToPreviousTable();
                    break;
            }
            tableViewController.animateTableChange(true, null);
        });
    }

    @Override
    public void displayAntiBotQuestion(AntiBotQuestionData antiBotQuestionData) {
        antiBotUIController.updateData(antiBotQuestionData);
    }

    /**
     * Only questions whose display mode is GAME_COMMANDS reach the yes/no controller here; other
     * modes are ignored by this fragment.
     */
    @Override
    public void onServerAskQuestion(AskQuestionData data) {
        if (data.getDisplayMode() == AskQuestionData.DisplayMode.GAME_COMMANDS) {
            gameCommandsYesNoQuestionController.onAskQuestion(data);
        }
    }

    /**
     * The battleships hit prompt opens a dialog with no arguments. playerDroppedOutOfTournament
     * closes it before showing the tournament-end dialog.
     */
    @Override
    public void onBattleShipAskToHit() {
        getStockActivity().showPokerDialog(BattleShipsDialog.class, null, false);
    }

    /**
     * The all-in-or-fold panel receives the visibility flag, the call amount and the bet amount
     * exactly as the request carries them.
     */
    @Override
    public void onAllInOrFoldUpdateRequest(boolean visible, int callAmount, int betAmount) {
        aoFViewController.update(visible, callAmount, betAmount);
    }

}
