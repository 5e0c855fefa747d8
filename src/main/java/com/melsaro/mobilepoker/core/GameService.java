/*
 * Runs as the long-lived Android service that owns the poker client's shared state and feeds it
 * from three sources: requests from screens, messages on the game server's WebSocket, and answers
 * to HTTP API calls. runOnMainThread moves each event onto the main Looper. The event is applied
 * to PokerData and PokerConnection first, and only then dispatched to every controller in list
 * order, so controllers always read state that already reflects it. Startup runs in a fixed chain:
 * the controllers are built and handed the callback list, the server config is fetched, and only
 * its arrival opens the WebSocket. Game messages sent while the link is down wait in a queue and
 * go out after the next open. They follow a fresh login from the stored credentials, and a broken
 * link is reopened five seconds after it closes.
 */
package com.melsaro.mobilepoker.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayerShowFoldedCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSortRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalChangeCurrencyRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalConsumePlayAgainTournamentRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLoginRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayNowFiltersUpdateRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayerInfoRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowFoldedCardsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalRun2TimesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSetTablePassword;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSpellSeatChangeActivationRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandForHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.LoginData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MixTableVariantData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTableStatsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StraddleData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WaitingPlayerSeatedData;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbyRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LoginRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.Run2TimesRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSession;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSessionsRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand.HandSessionsResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table.TableSession;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes.TrbTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary.TrbThemeSummaryResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.ServerConnection;
import com.melsaro.mobilepoker.core.controlers.AccountSetReferralController;
import com.melsaro.mobilepoker.core.controlers.AllInOrFoldController;
import com.melsaro.mobilepoker.core.controlers.AntiBotController;
import com.melsaro.mobilepoker.core.controlers.AppIsReadyController;
import com.melsaro.mobilepoker.core.controlers.AppReadyToLaunchController;
import com.melsaro.mobilepoker.core.controlers.AskQuestionController;
import com.melsaro.mobilepoker.core.controlers.AutoConsumeController;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.core.controlers.CardSortController;
import com.melsaro.mobilepoker.core.controlers.CashierController;
import com.melsaro.mobilepoker.core.controlers.ChatMessageController;
import com.melsaro.mobilepoker.core.controlers.CheckPasswordController;
import com.melsaro.mobilepoker.core.controlers.ClubSettingsController;
import com.melsaro.mobilepoker.core.controlers.DealerBountyController;
import com.melsaro.mobilepoker.core.controlers.DefaultController;
import com.melsaro.mobilepoker.core.controlers.DisconnectionProtectionController;
import com.melsaro.mobilepoker.core.controlers.DrawerDataController;
import com.melsaro.mobilepoker.core.controlers.EmoticonCountController;
import com.melsaro.mobilepoker.core.controlers.EnableChatController;
import com.melsaro.mobilepoker.core.controlers.ErrorController;
import com.melsaro.mobilepoker.core.controlers.ExternalAlignmentController;
import com.melsaro.mobilepoker.core.controlers.FilterController;
import com.melsaro.mobilepoker.core.controlers.GestureController;
import com.melsaro.mobilepoker.core.controlers.GiftUnlockController;
import com.melsaro.mobilepoker.core.controlers.GlobalChatController;
import com.melsaro.mobilepoker.core.controlers.HandForHandController;
import com.melsaro.mobilepoker.core.controlers.HandSessionsController;
import com.melsaro.mobilepoker.core.controlers.JackpotController;
import com.melsaro.mobilepoker.core.controlers.KillAppController;
import com.melsaro.mobilepoker.core.controlers.LogoutController;
import com.melsaro.mobilepoker.core.controlers.MessageInfoController;
import com.melsaro.mobilepoker.core.controlers.MixTableDetailsController;
import com.melsaro.mobilepoker.core.controlers.MuteEmoticonsController;
import com.melsaro.mobilepoker.core.controlers.OpenBuyChipsDialogController;
import com.melsaro.mobilepoker.core.controlers.OpenScreenController;
import com.melsaro.mobilepoker.core.controlers.PlayAgainTournamentController;
import com.melsaro.mobilepoker.core.controlers.PlayNowController;
import com.melsaro.mobilepoker.core.controlers.PlayerCallTimeController;
import com.melsaro.mobilepoker.core.controlers.PlayerInfoController;
import com.melsaro.mobilepoker.core.controlers.PlayerOnlineController;
import com.melsaro.mobilepoker.core.controlers.PlayerStatisticsController;
import com.melsaro.mobilepoker.core.controlers.PreferencesController;
import com.melsaro.mobilepoker.core.controlers.RAFBonusesAndGiftsController;
import com.melsaro.mobilepoker.core.controlers.RabbitHuntingController;
import com.melsaro.mobilepoker.core.controlers.RecentTableBarController;
import com.melsaro.mobilepoker.core.controlers.RingGameController;
import com.melsaro.mobilepoker.core.controlers.ServerAvatarController;
import com.melsaro.mobilepoker.core.controlers.SeventyTwoInfoController;
import com.melsaro.mobilepoker.core.controlers.ShowEmptySeatsController;
import com.melsaro.mobilepoker.core.controlers.SitoutController;
import com.melsaro.mobilepoker.core.controlers.SpellController;
import com.melsaro.mobilepoker.core.controlers.StraddleController;
import com.melsaro.mobilepoker.core.controlers.TableCardsController;
import com.melsaro.mobilepoker.core.controlers.TableDataController;
import com.melsaro.mobilepoker.core.controlers.TableFiltersController;
import com.melsaro.mobilepoker.core.controlers.TableGameController;
import com.melsaro.mobilepoker.core.controlers.TableHistoryController;
import com.melsaro.mobilepoker.core.controlers.TablePlayerStatusController;
import com.melsaro.mobilepoker.core.controlers.TableRebuyController;
import com.melsaro.mobilepoker.core.controlers.ThemedCurrencyController;
import com.melsaro.mobilepoker.core.controlers.TimeBankController;
import com.melsaro.mobilepoker.core.controlers.TournamentRegistrationController;
import com.melsaro.mobilepoker.core.controlers.TournamentRegistrationPopupController;
import com.melsaro.mobilepoker.core.controlers.TransactionsController;
import com.melsaro.mobilepoker.core.controlers.TableSessionsController;
import com.melsaro.mobilepoker.core.controlers.TrbController;
import com.melsaro.mobilepoker.core.controlers.TripleDrawTableController;
import com.melsaro.mobilepoker.core.controlers.UpdateMenuDataController;
import com.melsaro.mobilepoker.core.controlers.WaitListController;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.table.data.LogEvent;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Map;

/**
 * The one service that every screen binds to. It holds the client's state (PokerData), the state
 * of the link and the login (PokerConnection), the registered callbacks and the controllers. It
 * fetches the server's config, keeps the WebSocket to the game server, and makes the HTTP API calls.
 * Every local request, server message and HTTP answer first updates PokerData and then reaches
 * the controllers' entry points, always on the main Looper.
 * <p>
 * The app's own subclass (service.FlavorGameService, the class in the manifest) adds the
 * foreground notification.
 */
public abstract class GameService extends Service {

    /**
     * Tag for every PokerLog line written here, so the service's traffic can be filtered as one
     * stream.
     */
    private static final String TAG = "GameService";

    /**
     * The wait before the WebSocket is opened again after the link broke.
     */
    private static final long RECONNECT_DELAY = 5000;

    /**
     * A logged-in member who touches no screen for this long is told to log out.
     */
    private static final long USER_INACTIVITY_TIMEOUT = 60 * 60 * 1000;

    /**
     * The time the member has to pick the seat of a rotate-seats spell.
     */
    private static final long SPELL_SEAT_CHANGE_TIME = 30000;

    /**
     * onBind hands this one binder to every screen; it only returns this service, so one instance
     * serves all bindings.
     */
    private final LocalPokerBinder binder = new LocalPokerBinder();
    /**
     * Handler on the main Looper. Events from network threads are posted here, and the reconnect
     * and inactivity timers are scheduled on it, so the handlers in this class run on one thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The screens' listeners. onCreate hands this same list instance to every controller, so
     * setCallback and removeCallback change the list the controllers were given. Its size drives
     * onApplicationInBackground.
     */
    private final List<Callback> callbacks = new ArrayList<>();
    /**
     * Filled once by createControllers; its order is the order in which every event reaches the
     * controllers.
     */
    private final List<DefaultController<?>> controllers = new ArrayList<>();
    /**
     * Game messages whose send failed while the WebSocket was not open; handleWebSocketOpen drains
     * them in the order they were queued.
     */
    private final List<MessageRequest> pendingMessages = new ArrayList<>();
    /**
     * History lines written by addLogEvent while one server message is applied;
     * handleServerMessage empties it once the controllers have seen that message.
     */
    private final List<PendingLogEvent> pendingLogEvents = new ArrayList<>();
    /**
     * Client state, the same instance handed to the controllers that take it in their constructors
     * and returned to screens by getPokerData.
     */
    private final PokerData pokerData = new PokerData();
    /**
     * Link and login state: whether the socket is alive, whether a member is logging in or logged
     * in, and the credentials used to log in again after a reconnect.
     */
    private final PokerConnection pokerConnection = new PokerConnection();
    /**
     * Kept as a field so that removeCallbacks cancels the very Runnable that postDelayed
     * scheduled; a new lambda at each call would never match.
     */
    private final Runnable inactivityTimeout = this::onUserInactivityTimeout;
    /**
     * connectWebSocket as a Runnable, held for the same reason. A close or failure posts it
     * RECONNECT_DELAY (5000 ms) later.
     */
    private final Runnable reconnect = this::connectWebSocket;

    /**
     * Created in onCreate before the config fetch that needs it, and closed in onDestroy.
     */
    private ServerConnection serverConnection;
    /**
     * Set once in onDestroy. Posted work and reconnect scheduling check it, so nothing more runs
     * once the service is gone.
     */
    private boolean destroyed;

    /**
     * The lobby tab whose tables the live lobby sends, and the tabs asked for since, answered in turn.
     */
    private TableType liveLobbyTableType = TableType.RING;
    /**
     * FIFO of the tabs subscribed by LOCAL_FETCH_TABLES, and each LIVE_LOBBY reply polls one.
     * Asking for RING and then PLAY_NOW files the first reply under RING and the second under
     * PLAY_NOW. A reply with nothing queued reuses liveLobbyTableType.
     */
    private final ArrayDeque<TableType> liveLobbyTableTypesAsked = new ArrayDeque<>();

    /**
     * Starts the app's game service (in the foreground, so that it lives while the app is in the
     * background).
     */
    public static void start(Context context) {
        // startForegroundService obliges the started service to enter the foreground soon after
        // starting; the subclass named in the intent does that.
        ContextCompat.startForegroundService(context, getServiceIntent(context));
    }

    public static void stop(Context context) {
        // stopService ends the started state, but Android keeps the service alive while any screen
        // is still bound to it.
        context.stopService(getServiceIntent(context));
    }

    private static Intent getServiceIntent(Context context) {
        // Both start and stop target FlavorGameService, the concrete subclass, because this class
        // is abstract.
        return new Intent(context, FlavorGameService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PokerLog.d(TAG, "onCreate");
        // Controllers must exist before fetchServerConfig, because the config handler and every
        // error path loop over them.
        createControllers();
        for (DefaultController<?> controller : controllers) {
            // Each controller gets the live callbacks list. It is empty now and fills as screens
            // call setCallback.
            controller.setCallbacks(callbacks);
        }
        // Must exist before fetchServerConfig uses it on the next line.
        serverConnection = new ServerConnection();
        // Starts the chain: config fetch, then WebSocket open, then the re-login and the queued
        // messages. Nothing connects before the config arrives.
        fetchServerConfig();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if Android kills the process, the service is not recreated on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding gets the same binder, whose getService returns this instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        PokerLog.d(TAG, "onDestroy");
        // Set first, so runnables that other threads post later find it and do nothing.
        destroyed = true;
        // Passing null removes everything pending on the handler: posted events, the reconnect and
        // the inactivity timer.
        mainHandler.removeCallbacksAndMessages(null);
        // Any close callback this raises finds destroyed already set, so no reconnect is
        // scheduled.
        serverConnection.close();
        // The controllers hold this same list, so clearing it also empties what they were handed.
        callbacks.clear();
        super.onDestroy();
    }

    /**
     * Makes every controller of core.controlers, each with the client's state.
     */
    private void createControllers() {
        // Most controllers take PokerData to read or change shared state, and the rest are built
        // without it. The order of these adds fixes the order of every dispatch in this class.
        controllers.add(new AccountSetReferralController(pokerData));
        controllers.add(new AllInOrFoldController(pokerData));
        controllers.add(new AntiBotController(pokerData));
        controllers.add(new AppIsReadyController(pokerData));
        controllers.add(new AppReadyToLaunchController(pokerData));
        controllers.add(new AskQuestionController());
        controllers.add(new AutoConsumeController());
        controllers.add(new CardSortController(pokerData));
        controllers.add(new CashierController(pokerData));
        controllers.add(new ChatMessageController(pokerData));
        controllers.add(new CheckPasswordController());
        controllers.add(new ClubSettingsController(pokerData));
        controllers.add(new DealerBountyController(pokerData));
        controllers.add(new DisconnectionProtectionController(pokerData));
        controllers.add(new DrawerDataController(pokerData));
        controllers.add(new EmoticonCountController(pokerData));
        controllers.add(new EnableChatController(pokerData));
        controllers.add(new ErrorController(pokerData));
        controllers.add(new ExternalAlignmentController());
        controllers.add(new FilterController(pokerData));
        controllers.add(new GestureController());
        controllers.add(new GiftUnlockController());
        controllers.add(new GlobalChatController());
        controllers.add(new HandForHandController(pokerData));
        controllers.add(new HandSessionsController());
        controllers.add(new JackpotController(pokerData));
        controllers.add(new KillAppController());
        controllers.add(new LogoutController());
        controllers.add(new MessageInfoController());
        controllers.add(new MixTableDetailsController(pokerData));
        controllers.add(new MuteEmoticonsController(pokerData));
        controllers.add(new OpenBuyChipsDialogController(pokerData));
        controllers.add(new OpenScreenController());
        controllers.add(new PlayAgainTournamentController(pokerData));
        controllers.add(new PlayNowController(pokerData));
        controllers.add(new PlayerCallTimeController(pokerData));
        controllers.add(new PlayerInfoController(pokerData));
        controllers.add(new PlayerOnlineController());
        controllers.add(new PlayerStatisticsController(pokerData));
        controllers.add(new PreferencesController(pokerData));
        controllers.add(new RAFBonusesAndGiftsController(pokerData));
        controllers.add(new RabbitHuntingController(pokerData));
        controllers.add(new RecentTableBarController(pokerData));
        controllers.add(new RingGameController(pokerData));
        controllers.add(new ServerAvatarController());
        controllers.add(new SeventyTwoInfoController(pokerData));
        controllers.add(new ShowEmptySeatsController(pokerData));
        controllers.add(new SitoutController(pokerData));
        controllers.add(new SpellController(pokerData));
        controllers.add(new StraddleController(pokerData));
        controllers.add(new TableCardsController(pokerData));
        controllers.add(new TableDataController(pokerData));
        controllers.add(new TableFiltersController(pokerData));
        controllers.add(new TableGameController(pokerData));
        controllers.add(new TableHistoryController(pokerData));
        controllers.add(new TablePlayerStatusController(pokerData));
        controllers.add(new TableRebuyController(pokerData));
        controllers.add(new ThemedCurrencyController(pokerData));
        controllers.add(new TimeBankController(pokerData));
        controllers.add(new TournamentRegistrationController());
        controllers.add(new TournamentRegistrationPopupController(pokerData));
        controllers.add(new TransactionsController(pokerData));
        controllers.add(new TableSessionsController());
        controllers.add(new TrbController());
        controllers.add(new TripleDrawTableController(pokerData));
        controllers.add(new UpdateMenuDataController(pokerData));
        controllers.add(new WaitListController());
    }

    // The screens' side.

    public void setCallback(Callback callback) {
        // A callback already present is not added twice. Reaching size one counts as the app
        // coming back: the first screen triggers onApplicationInBackground(false), and a second
        // does not. Registering the same sole callback again calls the hook once more.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (callbacks.size() == 1) {
            onApplicationInBackground(false);
        }
    }

    public void removeCallback(Callback callback) {
        // remove returns false for an unknown callback, so only a removal that really empties the
        // list reports the app as in the background.
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            onApplicationInBackground(true);
        }
    }

    /**
     * Told when the last screen leaves (true) or the first comes back (false).
     */
    protected void onApplicationInBackground(boolean inBackground) {
    }

    /**
     * Told when the turn at one of the member's tables becomes the member's.
     */
    protected void onMyTurn(TableData tableData) {
    }

    /**
     * Told of each tournament the member is registered in, when the server sends them.
     */
    protected void onRegisteredTournament(TournamentSummaries tournament) {
    }

    public PokerData getPokerData() {
        // Screens get the same instance the controllers change, not a snapshot.
        return pokerData;
    }

    public PokerConnection getPokerConnection() {
        // Same instance that the login and link handlers below update.
        return pokerConnection;
    }

    /**
     * Sends a game message to the server. Sent while the WebSocket is not open, it waits and goes
     * out when the link is up.
     */
    public void sendMessage(MessageRequest messageRequest) {
        PokerLog.d(TAG, "sendMessage: " + messageRequest);
        // send reports whether the message went out, and a false return queues it.
        // handleWebSocketOpen resends queued messages through this method, so a message that fails
        // again is queued again.
        if (!serverConnection.send(messageRequest)) {
            pendingMessages.add(messageRequest);
        }
    }

    /**
     * Makes a call of the server's HTTP API; its answer reaches PokerData and the controllers on
     * the main thread.
     */
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> retrofitMessageRequest) {
        PokerLog.d(TAG, "sendRetrofitMessage: " + retrofitMessageRequest);
        // The base URL is the HTTP address from the server config that handleServerConfig stored.
        retrofitMessageRequest.send(pokerData.getServerConfigData().getServerHttp(), new RetrofitMessageRequest.ResultListener() {
            @Override
            public void onResult(RetrofitMessageRequest<?, ?> request, Object result) {
                // The listener may be called off the main thread, so both outcomes are moved to
                // the main Looper before they touch PokerData.
                runOnMainThread(() -> handleRetrofitResult(request, result));
            }

            @Override
            public void onFailure(RetrofitMessageRequest<?, ?> request, Throwable error) {
                runOnMainThread(() -> handleRetrofitFailure(request, error));
            }
        });
    }

    /**
     * Handles a request of a screen: updates PokerData (sending the server the request that it
     * means, if any), then calls the controllers.
     */
    public void sendLocalMessage(LocalMessageRequest request) {
        // On the main thread the request is handled before this returns. From another thread it is
        // posted, and it is dropped if the service is destroyed first.
        runOnMainThread(() -> handleLocalRequest(request));
    }

    // The server's config and the WebSocket.

    private void fetchServerConfig() {
        String configUrl = ServerConnection.getServerConfigUrl(this);
        // Success and failure both move to the main thread. Success stores the config and opens
        // the WebSocket; failure tells the controllers the link is lost.
        serverConnection.fetchServerConfig(configUrl, new ServerConnection.ServerConfigListener() {
            @Override
            public void onServerConfig(ServerConfigData serverConfigData) {
                runOnMainThread(() -> handleServerConfig(serverConfigData));
            }

            @Override
            public void onServerConfigFailure(Throwable error) {
                PokerLog.e(TAG, "Server config not fetched from " + configUrl + ": " + error);
                runOnMainThread(() -> handleConnectionError(ErrorType.CONNECTION_LOST_UI));
            }
        });
    }

    private void handleServerConfig(ServerConfigData serverConfigData) {
        // The config is stored before the controllers hear of it, so a controller reading
        // PokerData sees it. The WebSocket opens last because its URL comes from this config.
        pokerData.setServerConfigData(serverConfigData);
        for (DefaultController<?> controller : controllers) {
            controller.handleServerConfigFetched(serverConfigData);
        }
        connectWebSocket();
    }

    private void connectWebSocket() {
        // The URL is read at every call, reconnects included, so it follows the stored config.
        String webSocketUrl = pokerData.getServerConfigData().getServerWebSocket();
        // A destroyed service, or a config without a WebSocket address, connects nothing and
        // schedules no retry.
        if (destroyed || webSocketUrl == null) {
            return;
        }
        // Each of the four link events is moved to the main thread. A clean close and a failure
        // both end in handleWebSocketClosed and differ only in the error type they report.
        serverConnection.connect(webSocketUrl, new ServerConnection.Listener() {
            @Override
            public void onOpen() {
                runOnMainThread(GameService.this::handleWebSocketOpen);
            }

            @Override
            public void onMessage(RequestType requestType, Object data) {
                runOnMainThread(() -> handleServerMessage(requestType, data));
            }

            @Override
            public void onClosed(int code, String reason) {
                runOnMainThread(() -> handleWebSocketClosed(ErrorType.DISCONNECTED_BY_SERVER_UI));
            }

            @Override
            public void onFailure(Throwable error) {
                PokerLog.e(TAG, "WebSocket failed: " + error);
                runOnMainThread(() -> handleWebSocketClosed(ErrorType.CONNECTION_LOST_UI));
            }
        });
    }

    private void handleWebSocketOpen() {
        // Marked alive before the re-login and the queued messages go out.
        pokerConnection.setConnectionAlive(true);
        // A member who was logged in (or logging in) when the link broke logs in again first.
        PokerConnection.Credentials credentials = pokerConnection.getCredentials();
        // The re-login goes straight to serverConnection, not through sendMessage, so it is not
        // queued if this send fails. onLoggingIn marks a login in progress, which lets a refused
        // login (an ERROR with a LOGIN_ code) reset the state.
        if (credentials != null) {
            pokerConnection.onLoggingIn(credentials);
            serverConnection.send(LoginRequest.createWebLogin(credentials.getLoginAlias(), credentials.getToken(), credentials.getDeviceId()));
        }
        // Copied and cleared before resending, because sendMessage may put a failed message back
        // into pendingMessages while the loop runs.
        List<MessageRequest> messages = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (MessageRequest message : messages) {
            // Queued LoginRequests are dropped, so the login from the stored credentials above is
            // the only one sent.
            if (!(message instanceof LoginRequest)) {
                sendMessage(message);
            }
        }
        // Controllers hear CONNECTION_RETRIEVED_UI at every open, the first included, after the
        // login and the queue have gone out.
        handleConnectionError(ErrorType.CONNECTION_RETRIEVED_UI);
    }

    private void handleWebSocketClosed(ErrorType errorType) {
        // Marked dead before the controllers hear of the error.
        pokerConnection.setConnectionAlive(false);
        // the tabs asked for on the lost link get no reply
        liveLobbyTableTypesAsked.clear();
        // Controllers get DISCONNECTED_BY_SERVER_UI for a close and CONNECTION_LOST_UI for a
        // failure.
        handleConnectionError(errorType);
        if (!destroyed) {
            // Removing before posting keeps at most one reconnect pending. A close at time t
            // schedules connectWebSocket at t + 5000 ms; a failure at t + 1000 moves it to t +
            // 6000.
            mainHandler.removeCallbacks(reconnect);
            mainHandler.postDelayed(reconnect, RECONNECT_DELAY);
        }
    }

    private void handleConnectionError(ErrorType errorType) {
        // Every controller receives the same error type, in list order.
        for (DefaultController<?> controller : controllers) {
            controller.handleConnectionError(errorType);
        }
    }

    // Server messages.

    private void handleServerMessage(RequestType requestType, Object data) {
        PokerLog.d(TAG, "Server message: " + requestType);
        // PokerData and PokerConnection change before any controller sees the message, so
        // controllers read the new state.
        updatePokerData(requestType, data);
        for (DefaultController<?> controller : controllers) {
            controller.handleServerMessage(requestType, data);
        }
        // The table history lines the message wrote go out after it.
        List<PendingLogEvent> logEvents = new ArrayList<>(pendingLogEvents);
        pendingLogEvents.clear();
        for (PendingLogEvent pending : logEvents) {
            for (DefaultController<?> controller : controllers) {
                controller.handleTableLogEvent(pending.tableId, pending.logEvent);
            }
        }
        // handleAppReady follows only a LOGIN that left the member logged in, after every
        // controller has handled that LOGIN. A LOGIN with null data skips handleLogin, so this
        // check then reads the login state from before the message.
        if (requestType == RequestType.LOGIN && pokerConnection.isUserLoggedIn()) {
            for (DefaultController<?> controller : controllers) {
                controller.handleAppReady();
            }
        }
    }

    /**
     * What a server message changes in PokerData and PokerConnection, before the controllers see
     * it.
     */
    @SuppressWarnings("unchecked")
    private void updatePokerData(RequestType requestType, Object data) {
        // Null data change nothing here, except for FORCED_LOGOUT, which needs none. The
        // controllers still receive the message with its null data.
        if (data == null && requestType != RequestType.FORCED_LOGOUT) {
            return;
        }
        // Types without a case change no state here and only reach the controllers.
        switch (requestType) {
            case LOGIN:
                // Login state, profile, currencies, balances and more all come from one LoginData.
                handleLogin((LoginData) data);
                break;
            case ERROR:
                // A refused login comes as an error with a login code.
                ErrorType errorType = ErrorType.getByValue(((ErrorData) data).getErrorCode());
                // An error ends the login only while one is in progress, and only for error types
                // whose name starts with LOGIN_. An unknown code maps to null and changes nothing.
                // A LOGIN_ error after the member is logged in leaves the session alone.
                if (pokerConnection.isUserLoggingIn() && errorType != null && errorType.name().startsWith("LOGIN_")) {
                    pokerConnection.onLoggedOut();
                }
                break;
            case FORCED_LOGOUT:
                // Same three steps as LOCAL_LOGOUT. The inactivity timer is cancelled so it cannot
                // fire for a member who is gone, and the member's data are cleared.
                mainHandler.removeCallbacks(inactivityTimeout);
                pokerConnection.onLoggedOut();
                pokerData.clearMemberData();
                break;
            case MEMBER_PROFILE:
                MemberProfileMessageData memberProfile = (MemberProfileMessageData) data;
                // Preferences are replaced only when the profile carries them; a profile without
                // them keeps the earlier preferences.
                pokerData.setMemberProfile(memberProfile);
                if (memberProfile.getPreferencesMessageData() != null) {
                    pokerData.setMemberProfilePreferences(memberProfile.getPreferencesMessageData());
                }
                break;
            case MEMBER_PREFERENCES:
                pokerData.setMemberProfilePreferences((MemberProfilePreferencesMessageData) data);
                break;
            case PLAYER_BALANCE:
                // Each entry goes through updatePlayerBalance in turn; an empty list changes
                // nothing.
                for (PlayerBalanceData balance : (List<PlayerBalanceData>) data) {
                    pokerData.updatePlayerBalance(balance);
                }
                break;
            case PLAYER_LEVEL_STATUS:
                pokerData.updatePlayerLevelStatus((PlayerLevelStatusData) data);
                break;
            case STATS_PLAYER_ONLINE:
                pokerData.setPlayerOnline((StatsPlayerOnlineData) data);
                break;
            case RAF_BONUSES:
                pokerData.setRAFBonuses((List<RAFBonusData>) data);
                break;
            case LIVE_LOBBY:
                // The lobby's tables of the tab this reply answers: the first asked for and not yet answered.
                if (!liveLobbyTableTypesAsked.isEmpty()) {
                    // With nothing queued, the reply is filed under the tab of the previous reply,
                    // which is RING before any reply.
                    liveLobbyTableType = liveLobbyTableTypesAsked.poll();
                }
                // The list PokerData returns for the tab is emptied and refilled in place rather
                // than replaced.
                ArrayList<TableSummariesData<?>> lobbyTables = pokerData.getTableSummariesDataList(liveLobbyTableType);
                lobbyTables.clear();
                lobbyTables.addAll((List<RingSummariesData>) data);
                break;
            case TABLE_FILTERS:
                // One entry a currency, in the order of the member's currencies.
                List<TableFiltersData> tableFiltersList = (List<TableFiltersData>) data;
                // Entries are matched to currencies by position. With currencies of ids 3 and 7
                // and filter entries A, B and C, the map becomes {3: A, 7: B} and C is dropped.
                // With only entry A, currency 7 gets nothing. The whole map replaces the earlier
                // filters.
                Map<Integer, TableFiltersData> tableFilters = new HashMap<>();
                List<CurrencyData> currencies = pokerData.getCurrencies();
                for (int i = 0; i < tableFiltersList.size() && i < currencies.size(); i++) {
                    tableFilters.put(currencies.get(i).getId(), tableFiltersList.get(i));
                }
                pokerData.setAllTableFilters(tableFilters);
                break;
            case TOURNAMENT_REGISTRATION:
                // The list is stored before the hook runs, so onRegisteredTournament finds it in
                // PokerData. startedTournament searches this list when a table's information
                // arrives.
                pokerData.setMyRegisteredTournamentSummaries((List<TournamentSummaries>) data);
                for (TournamentSummaries tournament : (List<TournamentSummaries>) data) {
                    onRegisteredTournament(tournament);
                }
                break;
            case GET_LOBBY_CHAT_HISTORY:
                // The history replaces the lobby chat already held rather than being appended to
                // it.
                pokerData.getLobbyChatMessages().clear();
                pokerData.addLobbyChatMessages((List<ChatData>) data);
                break;
            case CHAT:
                ChatData chatData = (ChatData) data;
                TableData chatTable = pokerData.getTableData(chatData.getTableId());
                // A table id of zero or less means lobby chat. A table line is kept only if that
                // table is open; for any other table it is stored nowhere, though the controllers
                // still receive it.
                if (chatData.getTableId() <= 0) {
                    pokerData.addLobbyChatMessages(Collections.singletonList(chatData));
                } else if (chatTable != null) {
                    chatTable.getChatHistory().add(chatData);
                }
                break;
            case EXTERNAL_ALIGNMENT_STATUS:
                pokerData.setExternalAlignmentActive(((ExternalAlignmentData) data).isShouldAppear());
                break;
            case ANTI_BOT_QUESTION:
                pokerData.setAntiBotQuestionData((AntiBotQuestionData) data);
                break;
            case ASK_QUESTION:
                ((AskQuestionData) data).setQuestionReceivedTimeInMillis(System.currentTimeMillis());
                // The receipt time is stamped from the client's clock before storing. The question
                // is kept globally and also on its table, if that table is open.
                pokerData.setAskQuestion((AskQuestionData) data);
                TableData askingTable = pokerData.getTableData(((AskQuestionData) data).getTableId());
                if (askingTable != null) {
                    askingTable.setAskQuestion((AskQuestionData) data);
                }
                break;
            case TABLE_INFORMATION:
                TableInformationData tableInformation = (TableInformationData) data;
                if (tableInformation.getPlayers() != null) {
                    // the server lists a seat each (null = empty); a player's rank is its seat
                    tableInformation.getPlayers().removeIf(Objects::isNull);
                }
                // A table not yet open is opened here only when it is a started tournament;
                // information for any other unopened table is dropped.
                TableData informedTable = pokerData.getTableData(tableInformation.getId());
                // startedTournament is consulted only for tables not yet open, so an open
                // tournament table is never rebuilt.
                TournamentSummaries started = informedTable == null ? startedTournament(tableInformation) : null;
                if (started != null) {
                    // a tournament the member is in started: the server seated it at this table, which opens
                    informedTable = new TableData(pokerData.getMemberProfile().getId(), started, started.getChipsCurrency());
                    // The new table uses the tournament's chip currency, not the member's default
                    // currency.
                    if (started.getType() == TableType.SPIN_N_GO.getValue()) {
                        // a spin & go starts with the multiplier it drew, which the table spins to once
                        informedTable.setSpinNGoMultiplier(started.getSpinNGoMultiplier());
                    }
                    // Stored and made active before the information is applied below, so one code
                    // path fills both a new and an existing table.
                    pokerData.putTableData(tableInformation.getId(), informedTable);
                    pokerData.setActiveTableId(tableInformation.getId());
                }
                if (informedTable != null) {
                    // The previous information is kept to compare hand numbers.
                    TableInformationData previous = informedTable.getTableInformation();
                    informedTable.setTableInformation(tableInformation);
                    informedTable.setStraddleAllowed(tableInformation.isStraddleAllowed());
                    informedTable.setStraddleOnForTable(tableInformation.isStraddleOn());
                    // A hand starts when the number is positive and differs from the last one.
                    // Going from 41 to 42 writes the start line and clears the old hand's
                    // show-card request and rabbit-hunting offer; a repeated 42, or 0, does
                    // neither. The first information a table gets, with hand 42, counts as a
                    // start.
                    if (tableInformation.getHandNumber() > 0 && (previous == null || previous.getHandNumber() != tableInformation.getHandNumber())) {
                        addLogEvent(tableInformation.getId(), new LogEvent(R.string.log_hand_started, tableInformation.getHandNumber()));
                        informedTable.setAskShowCard(false);
                        informedTable.setRabbitHuntingActive(false);
                    }
                }
                // Controllers learn of the opened table only after its information is set, and
                // before they get this TABLE_INFORMATION message itself.
                if (started != null) {
                    for (DefaultController<?> controller : controllers) {
                        controller.handleTableOpened(tableInformation.getId());
                    }
                }
                break;
            case HAND_REPLAY:
                // the server streams the hand to a table of its own, which opens as a replay
                RingSummariesData replay = (RingSummariesData) data;
                // A replay always gets a new TableData under the replay's id, in the default
                // currency. It is marked as a replay, made active, and announced to the
                // controllers as opened.
                TableData replayTable = new TableData(pokerData.getMemberProfile().getId(), replay, pokerData.getDefaultCurrency());
                replayTable.setHandReplay(true);
                pokerData.putTableData(replay.getId(), replayTable);
                pokerData.setActiveTableId(replay.getId());
                for (DefaultController<?> controller : controllers) {
                    controller.handleTableOpened(replay.getId());
                }
                break;
            case PLAYER_TAKE_SEAT:
                PlayerTakeSeatData takeSeat = (PlayerTakeSeatData) data;
                // Changes the player list of the table's last information. Without that
                // information, or without a player in the message, nothing changes and no line is
                // logged.
                List<PlayerData> seatedPlayers = getPlayers(takeSeat.getIdTable());
                if (seatedPlayers != null && takeSeat.getPlayer() != null) {
                    // Removing the player's id first means a player who changes seat is listed
                    // once, at the end.
                    removePlayer(seatedPlayers, takeSeat.getPlayer().getId());
                    seatedPlayers.add(takeSeat.getPlayer());
                    addLogEvent(takeSeat.getIdTable(), new LogEvent(R.string.log_player_took_seat, takeSeat.getPlayer().getName()));
                }
                break;
            case PLAYER_STATUS:
                PlayerStatusData statusData = (PlayerStatusData) data;
                PlayerData statusPlayer = pokerData.getPlayer(statusData.getIdTable(), statusData.getIdPlayer());
                // An unknown table or player changes nothing.
                if (statusPlayer != null) {
                    statusPlayer.setStatus(statusData.getStatus());
                }
                break;
            case PLAYER_LEAVE:
                PlayerLeaveData playerLeave = (PlayerLeaveData) data;
                // The player is looked up before removal because the log line needs the name; an
                // unknown player changes nothing.
                PlayerData leavingPlayer = pokerData.getPlayer(playerLeave.getIdTable(), playerLeave.getIdPlayer());
                List<PlayerData> remainingPlayers = getPlayers(playerLeave.getIdTable());
                if (remainingPlayers != null && leavingPlayer != null) {
                    removePlayer(remainingPlayers, playerLeave.getIdPlayer());
                    addLogEvent(playerLeave.getIdTable(), new LogEvent(R.string.log_player_left_table, leavingPlayer.getName()));
                }
                break;
            case PLAYER_TURN_CHANGE:
                PlayerTurnChangeData turnChange = (PlayerTurnChangeData) data;
                TableData turnTable = pokerData.getTableData(turnChange.getIdTable());
                if (turnTable != null) {
                    // The turn data are stored first. onMyTurn runs only when the message says the
                    // turn is the member's, and only for an open table.
                    turnTable.setPlayerTurnChangeData(turnChange);
                    if (turnChange.isMyTurn()) {
                        onMyTurn(turnTable);
                    }
                }
                break;
            case HAND_STRENGTH:
                HandStrengthData handStrength = (HandStrengthData) data;
                // This and the table-scoped cases below change their table only if it is open; for
                // any other table the data are stored nowhere here.
                TableData strengthTable = pokerData.getTableData(handStrength.getTableId());
                if (strengthTable != null) {
                    strengthTable.setHandStrengthData(handStrength);
                }
                break;
            case SECOND_HAND_STRENGTH:
                HandStrengthData secondHandStrength = (HandStrengthData) data;
                TableData secondStrengthTable = pokerData.getTableData(secondHandStrength.getTableId());
                if (secondStrengthTable != null) {
                    secondStrengthTable.setSecondHandStrengthData(secondHandStrength);
                }
                break;
            case GET_PLAYER_TABLE_STATS:
                PlayerTableStatsData tableStats = (PlayerTableStatsData) data;
                TableData statsTable = pokerData.getTableData(tableStats.getTableId());
                if (statsTable != null) {
                    statsTable.setPlayerStatistics(tableStats.getStatistics());
                }
                break;
            case EMOTICON_COUNT:
                EmoticonCountData emoticonCount = (EmoticonCountData) data;
                TableData emoticonTable = pokerData.getTableData(emoticonCount.getTableId());
                if (emoticonTable != null) {
                    emoticonTable.setEmoticonCount(emoticonCount.getCount());
                }
                break;
            case MIX_TABLE_VARIANT:
                TableData mixTable = pokerData.getTableData(((MixTableVariantData) data).getTableId());
                if (mixTable != null) {
                    mixTable.setMixVariantTableData(((MixTableVariantData) data).getMixVariantTableData());
                }
                break;
            case SET_STRADDLE:
                StraddleData straddle = (StraddleData) data;
                TableData straddleTable = pokerData.getTableData(straddle.getTableId());
                if (straddleTable != null) {
                    // Only the straddle-on flag changes; whether straddles are allowed at all
                    // comes from TABLE_INFORMATION.
                    straddleTable.setStraddleOnForTable(straddle.isStraddle());
                }
                break;
            case DEALER_TIP_STATUS:
                DealerTipStatusData dealerTipStatus = (DealerTipStatusData) data;
                TableData tipTable = pokerData.getTableData(dealerTipStatus.getTableId());
                if (tipTable != null) {
                    tipTable.setDealerTipStatusData(dealerTipStatus);
                }
                break;
            case JACKPOT_WON:
                JackpotWonData jackpotWon = (JackpotWonData) data;
                TableData jackpotTable = pokerData.getTableData(jackpotWon.getTableId());
                if (jackpotTable != null) {
                    jackpotTable.setJackpotWonData(jackpotWon);
                    CurrencyData jackpotCurrency = jackpotTable.getCurrencyData();
                    // Without a table currency the amount is logged as the raw number; with one it
                    // is formatted by that currency's getUserFriendlyValue.
                    String amount = jackpotCurrency == null ? String.valueOf(jackpotWon.getAmount()) : jackpotCurrency.getUserFriendlyValue(jackpotWon.getAmount());
                    addLogEvent(jackpotWon.getTableId(), new LogEvent(R.string.log_jackpot_won, jackpotWon.getPlayerName(), amount));
                }
                break;
            case PLAY_AGAIN_TOURNAMENT:
                PlayAgainTournament playAgain = (PlayAgainTournament) data;
                TableData playAgainTable = pokerData.getTableData(playAgain.getTableId());
                if (playAgainTable != null) {
                    playAgainTable.setPlayAgainTournament(playAgain);
                }
                break;
            case ASK_SHOW_CARD:
                TableData showTable = pokerData.getTableData(((AskShowCardData) data).getTableId());
                if (showTable != null) {
                    // The flag stays set until the next hand start in TABLE_INFORMATION clears it.
                    showTable.setAskShowCard(true);
                }
                break;
            case RABBIT_HUNTING_OFFER:
                RabbitHuntingData rabbitHunting = (RabbitHuntingData) data;
                TableData rabbitTable = pokerData.getTableData(rabbitHunting.getTableId());
                if (rabbitTable != null) {
                    // The offer stays active until the next hand start clears it. The charge
                    // currency is looked up by its id in PokerData.
                    rabbitTable.setRabbitHuntingActive(true);
                    rabbitTable.setRabbitHunting(rabbitHunting.getNumberOfFreeRabbitHuntRequests(), rabbitHunting.getChargeAmount(),
                            rabbitHunting.getChargeType(), pokerData.getCurrency(rabbitHunting.getCurrencyId()));
                }
                break;
            case HAND_FOR_HAND:
                TableData handForHandTable = pokerData.getTableData(((HandForHandData) data).getTableId());
                if (handForHandTable != null) {
                    handForHandTable.setHandForHandEnabled(((HandForHandData) data).isEnabled());
                }
                break;
            case ASK_PLAYER_ADD_ON:
                AskPlayerAddOnData addOn = (AskPlayerAddOnData) data;
                TableData addOnTable = pokerData.getTableData(addOn.getTableId());
                if (addOnTable != null) {
                    // Stored on the open table only.
                    addOnTable.setAskPlayerAddOnData(addOn);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The registered tournament whose table this is, when the member is seated at it; else null.
     */
    private TournamentSummaries startedTournament(TableInformationData tableInformation) {
        // Returns the first registered tournament whose id equals the table id and whose
        // information lists the member's player id. A table id matching no tournament, or a player
        // list without the member, gives null, and the table is not opened.
        for (TournamentSummaries tournament : pokerData.getMyRegisteredTournamentSummaries()) {
            if (tournament.getId() == tableInformation.getId() && tableInformation.getPlayers() != null
                    && tableInformation.getPlayers().stream().anyMatch(player -> player.getId() == pokerData.getMemberProfile().getId())) {
                return tournament;
            }
        }
        return null;
    }

    /**
     * Writes a line in an open table's history log; the controllers get it after the message.
     */
    private void addLogEvent(int tableId, LogEvent logEvent) {
        // Lines for tables that are not open are dropped entirely: they are neither stored nor
        // sent to the controllers.
        TableData tableData = pokerData.getTableData(tableId);
        if (tableData != null) {
            tableData.getLogEvents().add(logEvent);
            // Queued so that handleServerMessage delivers it once every controller has handled the
            // current message.
            pendingLogEvents.add(new PendingLogEvent(tableId, logEvent));
        }
    }

    /**
     * The players of an open table's last table information, or null.
     */
    private List<PlayerData> getPlayers(int tableId) {
        TableData tableData = pokerData.getTableData(tableId);
        // Null when the table is not open or has no information yet, and callers then skip their
        // change.
        if (tableData == null || tableData.getTableInformation() == null) {
            return null;
        }
        // The seat and leave cases change the returned list directly.
        return tableData.getTableInformation().getPlayers();
    }

    private static void removePlayer(List<PlayerData> players, int playerId) {
        // Walks backwards, so removing index i does not shift an entry not yet visited. Every
        // entry with that id goes, and null seats are skipped. For ids [5, 9, 5] and id 5 the list
        // becomes [9].
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i) != null && players.get(i).getId() == playerId) {
                players.remove(i);
            }
        }
    }

    /**
     * An accepted login: the member's data come with it.
     */
    private void handleLogin(LoginData loginData) {
        if (loginData == null) {
            return;
        }
        // The token is stored and the member marked logged in first, so restartInactivityTimeout
        // at the end finds a logged-in member. It then schedules the timer for 60 × 60 × 1000 =
        // 3,600,000 ms, one hour.
        pokerConnection.onLoggedIn(loginData.getToken());
        pokerData.setMemberProfile(loginData.getMemberProfile());
        if (loginData.getMemberProfile() != null && loginData.getMemberProfile().getPreferencesMessageData() != null) {
            pokerData.setMemberProfilePreferences(loginData.getMemberProfile().getPreferencesMessageData());
        }
        // Each optional part is applied only when present, so a login that omits one keeps what
        // PokerData already held. The virtual currency id is always set.
        if (loginData.getCurrencies() != null) {
            pokerData.setCurrencies(loginData.getCurrencies());
        }
        pokerData.setVirtualCurrencyId(loginData.getVirtualCurrencyId());
        if (loginData.getBalances() != null) {
            pokerData.setPlayerBalanceList(loginData.getBalances());
        }
        if (loginData.getPlayerLevelStatuses() != null) {
            // Level statuses go one at a time through the same update as PLAYER_LEVEL_STATUS
            // messages.
            for (PlayerLevelStatusData levelStatus : loginData.getPlayerLevelStatuses()) {
                pokerData.updatePlayerLevelStatus(levelStatus);
            }
        }
        if (loginData.getRakebackLevelStructures() != null) {
            pokerData.setRakebackLevelStructures(loginData.getRakebackLevelStructures());
        }
        if (loginData.getEmoticons() != null) {
            pokerData.setEmoticons(loginData.getEmoticons());
        }
        restartInactivityTimeout();
    }

    // HTTP answers.

    @SuppressWarnings("unchecked")
    private void handleRetrofitResult(RetrofitMessageRequest<?, ?> request, Object result) {
        PokerLog.d(TAG, "HTTP answer: " + request);
        // Dispatches on the request's type; results of types without a case are only logged.
        switch (request.getRetrofitMessageType()) {
            case GAME_SETTINGS:
                SettingsData settingsData = (SettingsData) result;
                // Settings are stored, passed to the controllers, and then readiness is checked.
                // THEMES runs the same check, so whichever of the two answers arrives last can
                // find the app ready.
                pokerData.setSettings(settingsData);
                for (DefaultController<?> controller : controllers) {
                    controller.handleSettings(settingsData);
                }
                checkAppReadyToLaunch();
                break;
            case THEMES:
                pokerData.setThemes((List<PokerTheme>) result);
                checkAppReadyToLaunch();
                break;
            case COUNTRIES:
                // Stored only; no controller is called for this answer.
                pokerData.setCountries((List<String>) result);
                break;
            case HAND_SESSIONS:
                HandSessionsRequest handSessionsRequest = (HandSessionsRequest) request;
                HandSessionsResponse response = (HandSessionsResponse) result;
                // The request's session id keys the page. Controllers receive the list
                // addHandSessions returns, together with the total hand count from the answer.
                List<HandSession> handSessions =
                        pokerData.addHandSessions(handSessionsRequest.getSessionId(), response.getHandSessions(), response.getTotalAmountOfHands());
                for (DefaultController<?> controller : controllers) {
                    controller.handleHandSessions(handSessions, response.getTotalAmountOfHands());
                }
                break;
            case TRANSACTIONS:
                TransactionRequest transactionRequest = (TransactionRequest) request;
                // The request's category string is matched to a type. A known type stores the page
                // at the request's offset, and controllers get what addTransactions returns. An
                // unknown one stores nothing and passes the raw page on.
                TransactionCategoryType categoryType = getTransactionCategory(transactionRequest.getCategory());
                List<Transaction> transactions = (List<Transaction>) result;
                if (categoryType != null) {
                    transactions = pokerData.addTransactions(categoryType, transactionRequest.getOffset(), transactions);
                }
                for (DefaultController<?> controller : controllers) {
                    controller.handleTransactions(transactions);
                }
                break;
            case TRB_THEMES:
                // TRB and table-session answers are not stored here; they go to the controllers as
                // received.
                for (DefaultController<?> controller : controllers) {
                    controller.handleTrbThemes((List<TrbTheme>) result);
                }
                break;
            case TRB_THEME_SUMMARY:
                for (DefaultController<?> controller : controllers) {
                    controller.handleTrbThemeSummary((TrbThemeSummaryResponse) result);
                }
                break;
            case TABLE_SESSIONS:
                for (DefaultController<?> controller : controllers) {
                    controller.handleTableSessions((List<TableSession>) result);
                }
                break;
            default:
                break;
        }
    }

    private void handleRetrofitFailure(RetrofitMessageRequest<?, ?> request, Throwable error) {
        PokerLog.e(TAG, "HTTP call " + request + " failed: " + error);
        // Only the two calls the launcher needs report an error to the controllers; a failure of
        // any other call is only logged.
        switch (request.getRetrofitMessageType()) {
            case GAME_SETTINGS:
            case THEMES:
                // The launcher cannot go on without them: a server that answers with an error
                // status is an unknown error, no answer a lost link.
                handleConnectionError(error instanceof RetrofitMessageRequest.RetrofitException
                        ? ErrorType.UNKNOWN : ErrorType.CONNECTION_LOST_UI);
                break;
            default:
                break;
        }
    }

    private static TransactionCategoryType getTransactionCategory(String serverValue) {
        // Linear search over the enum; a string that matches no type's server value gives null.
        for (TransactionCategoryType type : TransactionCategoryType.values()) {
            if (type.getServerValue().equals(serverValue)) {
                return type;
            }
        }
        return null;
    }

    private void checkAppReadyToLaunch() {
        // PokerData decides readiness. Every call made while it reports ready notifies all
        // controllers again.
        if (pokerData.isAppReadyToLaunch()) {
            for (DefaultController<?> controller : controllers) {
                controller.handleAppReadyToLaunch();
            }
        }
    }

    // Local requests.

    private void handleLocalRequest(LocalMessageRequest request) {
        PokerLog.d(TAG, "Local request: " + request);
        // Holds an extra result for the controllers' second pass; it stays null for requests that
        // need none.
        Object localData = null;
        switch (request.getLocalRequestType()) {
            case LOCAL_USER_INTERACTION:
                // Any screen touch restarts the one-hour timer. When no member is logged in or
                // logging in, it only cancels the timer.
                restartInactivityTimeout();
                break;
            case LOCAL_LOGIN:
                LocalLoginRequest loginRequest = (LocalLoginRequest) request;
                // Credentials are stored before the login is sent. If this send is queued, the
                // link's next open sends the web login from them and drops the queued request.
                pokerConnection.onLoggingIn(new PokerConnection.Credentials(loginRequest.getLoginAlias(), loginRequest.getLoginToken(), loginRequest.getDeviceId()));
                // The login screen sends a password, a web login a token.
                sendMessage(loginRequest.getPassword() != null
                        ? LoginRequest.create(loginRequest.getLoginAlias(), loginRequest.getPassword(), loginRequest.getDeviceId())
                        : LoginRequest.createWebLogin(loginRequest.getLoginAlias(), loginRequest.getLoginToken(), loginRequest.getDeviceId()));
                // Logging in already counts for the timer, so it starts here, before the server
                // answers.
                restartInactivityTimeout();
                break;
            case LOCAL_LOGOUT:
                // The screen sends the server's LogoutRequest itself.
                mainHandler.removeCallbacks(inactivityTimeout);
                // Only local state is reset; the server is not contacted from here.
                pokerConnection.onLoggedOut();
                pokerData.clearMemberData();
                break;
            case LOCAL_FETCH_TABLES:
                TableType asked = ((LocalFetchTablesRequest) request).getTableType();
                // Queued before subscribing, so the LIVE_LOBBY reply is filed under this tab.
                liveLobbyTableTypesAsked.add(asked);
                sendMessage(LiveLobbyRequest.subscribe(asked));
                break;
            case LOCAL_GET_FILTERS:
                pokerData.getFilters(((LocalGetFiltersRequest) request).getTableType());
                break;
            case LOCAL_UPDATE_FILTER:
                LocalUpdateFilterRequest filterRequest = (LocalUpdateFilterRequest) request;
                // The request writes into the filters PokerData holds for that tab.
                filterRequest.applyTo(pokerData.getFilters(filterRequest.getTableType()));
                break;
            case LOCAL_CHANGE_CURRENCY:
                pokerData.setDefaultCurrency(((LocalChangeCurrencyRequest) request).getCurrencyId());
                break;
            case LOCAL_SET_TABLE_PASSWORD:
                LocalSetTablePassword passwordRequest = (LocalSetTablePassword) request;
                // Once stored, joinTable no longer stops at the password dialog for this table.
                pokerData.setTablePassword(passwordRequest.getTableId(), passwordRequest.getPassword());
                break;
            case LOCAL_JOIN_TABLE:
                joinTable((LocalJoinTableRequest) request);
                break;
            case LOCAL_SWITCH_TABLE:
                // Only the active id changes; the table must already be open for PokerData to find
                // it.
                pokerData.setActiveTableId(((LocalSwitchTableRequest) request).getTableId());
                break;
            case LOCAL_CHANGE_ACTIVE_TABLE:
                // Every open table stays in place; none is active anymore.
                pokerData.setActiveTableId(PokerData.NO_ACTIVE_TABLE);
                break;
            case LOCAL_LEAVE_TABLE:
                // Acts on the active table, not on a table named by the request, with three
                // outcomes. An unconfirmed request while the member holds cards and has not folded
                // only returns a question flag and sends nothing. Otherwise, with a table active,
                // the server is told, the table is dropped from PokerData and its id is returned.
                // With no active table, NO_ACTIVE_TABLE is returned and nothing is sent.
                int leftTableId = pokerData.getActiveTableId();
                PlayerData leavingMe = pokerData.getActiveTable() == null ? null : pokerData.getActiveTable().getMyData();
                if (!((LocalLeaveTableRequest) request).isConfirmed() && leavingMe != null && !leavingMe.isHasFold()
                        && leavingMe.getCardDatas() != null && !leavingMe.getCardDatas().isEmpty()) {
                    // in a hand: the member is asked first
                    localData = new LocalLeaveTableData(leftTableId, true);
                } else if (leftTableId != PokerData.NO_ACTIVE_TABLE) {
                    // A confirmed request reaches here even in the middle of a hand.
                    sendMessage(LeaveTableRequest.create(leftTableId));
                    pokerData.removeTableData(leftTableId);
                    localData = new LocalLeaveTableData(leftTableId);
                } else {
                    localData = new LocalLeaveTableData(leftTableId);
                }
                break;
            case LOCAL_PLAY_NOW_FILTERS_UPDATE:
                LocalPlayNowFiltersUpdateRequest playNowRequest = (LocalPlayNowFiltersUpdateRequest) request;
                PlayNowFilters playNowFilters = pokerData.getPlayNowFilters();
                // Only the three picked values change; joinPlayNowTable reads them.
                playNowFilters.setBuyIn(playNowRequest.getBuyIn());
                playNowFilters.setGameType(playNowRequest.getGameType());
                playNowFilters.setNumberOfPlayer(playNowRequest.getNumberOfPlayer());
                break;
            case LOCAL_JOIN_PLAY_NOW_TABLE:
                joinPlayNowTable();
                break;
            case LOCAL_RESET_PLAYER_REBUY_DATA:
                TableData rebuyTable = pokerData.getActiveTable();
                if (rebuyTable != null) {
                    // Only the active table's buy-chips time is reset, to 0; nothing happens with
                    // no active table.
                    rebuyTable.setBuyChipsTime(0);
                }
                break;
            case LOCAL_SHOW_FOLDED_CARDS:
                LocalShowFoldedCardsRequest foldedRequest = (LocalShowFoldedCardsRequest) request;
                TableData foldedTable = pokerData.getTableData(foldedRequest.getTableId());
                // Needs the member seated at that open table. Otherwise no data are produced,
                // though the controllers still get the request.
                if (foldedTable != null && foldedTable.getMyData() != null) {
                    localData = new LocalPlayerShowFoldedCardsData(foldedRequest.getTableId(), foldedTable.getMyData(), foldedRequest.isShow());
                }
                break;
            case LOCAL_PLAYER_INFO:
                LocalPlayerInfoRequest infoRequest = (LocalPlayerInfoRequest) request;
                TableData infoTable = pokerData.getTableData(infoRequest.getTableId());
                PlayerData infoPlayer = infoTable == null ? null : infoTable.getPlayer(infoRequest.getPlayerId());
                if (infoPlayer != null) {
                    // The color and the note come from the member's preferences, keyed by the
                    // player's id, and each is null when absent. The color is stored as a string
                    // and parsed to an int, with 0 for none; a stored "255" becomes 255.
                    MemberProfilePreferencesMessageData preferences = pokerData.getMemberProfilePreferences();
                    String color = preferences == null || preferences.getPlayerColors() == null ? null
                            : preferences.getPlayerColors().get(infoPlayer.getId());
                    localData = new LocalPlayerInfoData(infoTable.isMe(infoPlayer.getId()), infoPlayer,
                            preferences == null || preferences.getPlayerNotes() == null ? null : preferences.getPlayerNotes().get(infoPlayer.getId()),
                            color == null ? 0 : Integer.parseInt(color), infoTable.getCurrencyData(), infoRequest.getTableId());
                }
                break;
            case LOCAL_RUN_2_TIMES:
                LocalRun2TimesRequest run2TimesRequest = (LocalRun2TimesRequest) request;
                localData = new LocalRun2TimesData(run2TimesRequest.getState());
                // a table's choice is kept with the table; the server gets it for the table, or for all (0)
                TableData run2TimesTable = run2TimesRequest.isGlobal() ? null : pokerData.getActiveTable();
                // A global request, or one with no active table, sends table id 0 and stores
                // nothing on a table. A table request with table 12 active stores the state in
                // table 12's summaries and sends the request for 12.
                if (run2TimesTable != null) {
                    run2TimesTable.getTableSummariesData().setTableRun2TimesState(run2TimesRequest.getState());
                }
                sendMessage(Run2TimesRequest.create(run2TimesTable == null ? 0 : pokerData.getActiveTableId(), run2TimesRequest.getState()));
                break;
            case LOCAL_CARD_SORT:
                pokerData.setCardSortType(((LocalCardSortRequest) request).getCardSortType());
                break;
            case LOCAL_SPELL_SEAT_CHANGE_ACTIVATION:
                LocalSpellSeatChangeActivationRequest spellRequest = (LocalSpellSeatChangeActivationRequest) request;
                TableData spellTable = pokerData.getActiveTable();
                // Activation sets the expiry to now plus 30 s, so at 1,000,000 ms it becomes
                // 1,030,000 ms. Deactivation writes 0.
                if (spellTable != null) {
                    spellTable.setSpellSeatChangeExpirationTime(spellRequest.isActivated()
                            ? System.currentTimeMillis() + SPELL_SEAT_CHANGE_TIME : 0);
                }
                // Produced whether or not a table is active.
                localData = new LocalSpellSeatChangeData(pokerData.getActiveTableId());
                break;
            case LOCAL_CUSTOMIZE_SKIN:
                LocalCustomizeSkinRequest skinRequest = (LocalCustomizeSkinRequest) request;
                // Nothing is stored here; the controllers get the category and skin name as data.
                localData = new LocalCustomizeSkinData(skinRequest.getCategory(), skinRequest.getSkinName());
                break;
            case LOCAL_CONSUME_PLAY_AGAIN_TOURNAMENT:
                TableData playAgainTable = pokerData.getTableData(((LocalConsumePlayAgainTournamentRequest) request).getTableId());
                if (playAgainTable != null) {
                    // The offer is removed from that open table only.
                    playAgainTable.setPlayAgainTournament(null);
                }
                break;
            default:
                // The others change nothing here: the controllers pass them on.
                break;
        }

        // Controllers get the request after PokerData has changed, then any result data in a
        // second pass. By the time a controller sees localData, every controller has handled the
        // request.
        for (DefaultController<?> controller : controllers) {
            controller.handleLocalRequest(request);
        }
        if (localData != null) {
            for (DefaultController<?> controller : controllers) {
                controller.handleLocalData(localData);
            }
        }

        // Checked after both passes, so the controllers act on the kill request before the service
        // stops itself.
        if (request.getLocalRequestType() == LocalRequestType.LOCAL_KILL_APP) {
            // Every screen finished in the controllers' pass; the service ends too.
            stopSelf();
        }
    }

    /**
     * Opens a table (or makes it active if it is open) and asks the server to seat the member.
     */
    private void joinTable(LocalJoinTableRequest request) {
        int tableId = request.getTableId();
        TableSummariesData<?> summaries = pokerData.getTableSummariesData(tableId);
        // A table not yet open whose lobby summary says it is password-protected, and that has no
        // stored password, is not joined. The controllers are asked to open the password dialog
        // with the table id, the table type's value and the seat, and nothing is sent.
        if (pokerData.getTableData(tableId) == null && summaries != null
                && summaries.isPasswordProtected() && pokerData.getTablePassword(tableId) == null) {
            // StockActivity hands the third value to the password dialog as the seat to join.
            for (DefaultController<?> controller : controllers) {
                controller.handleOpenPasswordDialog(tableId, request.getTableType().getValue(), request.getSeatPosition());
            }
            return;
        }
        // An open table is kept as it is. Only a new one is created, with the member's id (-1 when
        // no profile is loaded), its lobby summary and the default currency.
        if (pokerData.getTableData(tableId) == null) {
            int myPlayerId = pokerData.getMemberProfile() == null ? -1 : pokerData.getMemberProfile().getId();
            pokerData.putTableData(tableId, new TableData(myPlayerId, summaries, pokerData.getDefaultCurrency()));
        }
        // Made active before the messages go out. Both the subscription and the join go through
        // sendMessage, so they queue while the link is down.
        pokerData.setActiveTableId(tableId);
        sendMessage(LiveLobbySelectedRequest.subscribe(tableId));
        sendMessage(JoinTableRequest.create(tableId, request.getSeatPosition(), request.getTableType()));
        // Controllers are told the table opened even when it was already open.
        for (DefaultController<?> controller : controllers) {
            controller.handleTableOpened(tableId);
        }
    }

    /**
     * Seats the member at the first play-now table of the picked game type, number of players and
     * buy-in, if one is in the lobby.
     */
    private void joinPlayNowTable() {
        PlayNowFilters filters = pokerData.getPlayNowFilters();
        // Nothing happens until the play-now filters are set.
        if (!filters.isSet()) {
            return;
        }
        // Every play-now entry is read as ring summaries.
        for (TableSummariesData<?> summaries : pokerData.getTableSummariesDataList(TableType.PLAY_NOW)) {
            RingSummariesData ringData = (RingSummariesData) summaries;
            // All four must match: variant, hi-lo flag, seat count and default buy-in. The first
            // matching table wins.
            if (ringData.getVariant() == filters.getGameType().getVariant()
                    && ringData.isHiLo() == filters.getGameType().isHiLo()
                    && ringData.getMaxPlayers() == filters.getNumberOfPlayer().getNumberOfPlayer()
                    && ringData.calculateDefaultBuyIn() == filters.getBuyIn().getBuyIn()) {
                // The lobby opens the table as for a seat found from the waiting list.
                WaitingPlayerSeatedData seated = new WaitingPlayerSeatedData(ringData.getId());
                // Controllers get a WAITING_PLAYER_SEATED built here rather than sent by the
                // server, so it bypasses updatePokerData and no message goes out. With no match,
                // nothing happens at all.
                for (DefaultController<?> controller : controllers) {
                    controller.handleServerMessage(RequestType.WAITING_PLAYER_SEATED, seated);
                }
                return;
            }
        }
    }

    private void restartInactivityTimeout() {
        // Cancelling first keeps a single timer. Rescheduling only while logged in or logging in
        // means a logged-out member's touch just stops it.
        mainHandler.removeCallbacks(inactivityTimeout);
        if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
            mainHandler.postDelayed(inactivityTimeout, USER_INACTIVITY_TIMEOUT);
        }
    }

    private void onUserInactivityTimeout() {
        // The service does not log out here; the controllers receive the timeout.
        for (DefaultController<?> controller : controllers) {
            controller.handleUserInactivityTimeout();
        }
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the work runs at once, even after destruction. From any other thread
        // it is posted and skipped if the service has been destroyed by the time it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(() -> {
                if (!destroyed) {
                    runnable.run();
                }
            });
        }
    }

    /**
     * A table history line waiting for the controllers.
     */
    private static class PendingLogEvent {
        /**
         * The table id is kept beside the event because the controllers receive both.
         */
        private final int tableId;
        private final LogEvent logEvent;

        PendingLogEvent(int tableId, LogEvent logEvent) {
            this.tableId = tableId;
            this.logEvent = logEvent;
        }
    }

    /**
     * What a bound screen gets: the service itself.
     */
    public class LocalPokerBinder extends Binder {
        public FlavorGameService getService() {
            // The cast holds because start and stop always name FlavorGameService.
            return (FlavorGameService) GameService.this;
        }
    }
}
