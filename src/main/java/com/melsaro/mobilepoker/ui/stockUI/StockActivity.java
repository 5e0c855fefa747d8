/*
 * Base activity for the app's poker screens, tying each screen to the game service connection, two
 * sound players, an optional drawer and section pager, dialogs and the error display. onCreate
 * builds the views and controllers from hooks that subclasses override, such as the layout, theme
 * type and feature flags, and onStart binds to the service, starting it first when it is not
 * running. When the connection reports in, onGameServiceConnected checks the login, sets up the
 * controllers with the received data, reports the connection state, handles a pending app update
 * and replays any table join cached from a notification intent. Outgoing messages pass through the
 * connection and are dropped while there is none. Dialogs and new screens requested while a drawer
 * is closing are held as a pending action that onDrawerClosed runs.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.GameService;
import com.melsaro.mobilepoker.core.controlers.AutoConsumeCallback;
import com.melsaro.mobilepoker.core.controlers.ErrorCallback;
import com.melsaro.mobilepoker.core.controlers.KillAppCallback;
import com.melsaro.mobilepoker.core.controlers.LogoutCallback;
import com.melsaro.mobilepoker.core.controlers.MessageInfoCallback;
import com.melsaro.mobilepoker.core.controlers.OpenScreenCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.installers.AppUpdateCallback;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.theme.ui.anim.NullThemeAnimationViewController;
import com.melsaro.mobilepoker.theme.ui.anim.ThemeAnimationViewController;
import com.melsaro.mobilepoker.ui.common.ErrorViewController;
import com.melsaro.mobilepoker.ui.common.NullErrorViewController;
import com.melsaro.mobilepoker.ui.common.NullSectionPagerUIController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.dialogs.UserInactivityDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.DrawerManager;
import com.melsaro.mobilepoker.ui.drawer.NullDrawerManager;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.ConfirmExitDialog;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.mediaplayer.NullMediaPlayerController;
import com.melsaro.mobilepoker.ui.recentTableBar.NullRecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableUIData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.List;

/**
 * Subclasses shape each screen by overriding hooks such as getLayout, getThemeType,
 * shouldBindToService, shouldEnableDrawer and hasRecentBar. The controller fields start as Null
 * implementations, so they are not null before onCreate, createControllers or the connection put
 * real ones in place, and onDestroy puts a Null drawer manager back.
 */
public abstract class StockActivity extends AppCompatActivity
        implements GameServiceConnection.GameServiceConnectionListener, UIMessageSender, KillAppCallback,
        StockInterface, ErrorCallback, MessageInfoCallback, OpenScreenCallback, AppUpdateCallback,
        AutoConsumeCallback, LogoutCallback, RecentTableBarCallback, PokerMediaPlayer, DrawerHandler, PagerHandler,
        DrawerManager.DrawerStateChangedListener {
    /**
     * Sentinel -1, used both as the default when reading the notification extras and as the
     * "nothing cached" value of tableId and tableType.
     */
    private static final int NO_ACTIVE_TABLE = -1;
    /**
     * Extra key under which startPokerActivityInternal nests the caller's bundle, and under which
     * getPokerIntentBundle reads it back in the started activity.
     */
    public static final String START_ACTIVITY_BUNDLE = "START_ACTIVITY_BUNDLE";
    private static final String TAG = StockActivity.class.getSimpleName();
    /**
     * Saved-state key holding the name of the open drawer actor, written in onSaveInstanceState
     * and read in onRestoreInstanceState.
     */
    private static final String DRAWER_ACTOR = "DRAWER_ACTOR";

    private final ScreenOrientationController screenOrientationController = new ScreenOrientationController();
    private final InstallNewAppUIController installNewAppUIController = new InstallNewAppUIController();

    /**
     * Created only in onGameServiceConnected, so it stays null until the first connection; onStop
     * checks for that.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Null when shouldBindToService returns false and after onDestroy; every send method checks
     * it, so messages sent then are dropped.
     */
    private GameServiceConnection gameServiceConnection;
    /**
     * Replaced by a real controller only when getSectionPagerAdapter returned an adapter during
     * initActivityViews.
     */
    private SectionPagerUIController sectionPagerUIController = new NullSectionPagerUIController();
    protected ErrorViewController errorViewController = new NullErrorViewController();
    protected DrawerManager drawerManager = new NullDrawerManager();
    protected ImmersiveModeController immersiveModeController = new NullImmersiveModeController();
    protected MediaPlayerController mediaPlayerController = new NullMediaPlayerController();
    protected MediaPlayerController backgroundMediaPlayerController = new NullMediaPlayerController();
    protected ThemeAnimationViewController themeAnimationController = new NullThemeAnimationViewController();
    protected LogoutUIController logoutUIController = new NullLogoutUIController();
    protected RecentBarViewController recentBarViewController = new NullRecentBarViewController();

    /**
     * Both storages are created in onCreate, so their getters return null before then.
     */
    private TableSettingsPreferenceStorage tableSettingsStorage;
    private LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;

    /**
     * Cached instance that getResources hands back to ThemeManager.getThemeManager on every call.
     */
    private ThemeManager themeManager;

    protected ViewPager2 viewPager;
    private SectionPagerAdapter sectionPagerAdapter = null;
    /**
     * Computed once in onCreate and used for the layout, the background, the recent bar and the
     * drawer actors.
     */
    protected ScreenOrientation screenOrientation;
    /**
     * Drawer name restored from saved state and passed to drawerManager.restoreState on each
     * connection; it becomes null when the saved bundle had no open drawer, because
     * Bundle.getString returns null for a missing key.
     */
    private String currentlyOpenedDrawerName = "";

    /**
     * These three flags are cleared by disableLoginCheck, disableAppRestart and disableSounds; the
     * first two steer the redirects in onGameServiceConnected and the third makes playSound return
     * at once.
     */
    private boolean checkIfLoggedIn = true;
    private boolean shouldRestartApp = true;
    private boolean playSounds = true;
    /**
     * Holds an action posted while a drawer closes; onDrawerClosed runs it.
     */
    private final PendingActionController pendingActionController = new PendingActionController();

    /**
     * Table from a notification intent, kept until a live connection can send the join; both
     * fields go back to -1 once the join is sent.
     */
    private int tableId = NO_ACTIVE_TABLE;
    private int tableType = NO_ACTIVE_TABLE;

    /**
     * The order matters: setContentView has to run before setBackground, setToolbar and
     * initActivityViews, because each of them looks up views in the inflated layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle state) {
        PokerLog.d(TAG, "Creating new activity: " + this);
        // Set up before super.onCreate, using the shouldEnableImmersiveMode hook, which returns
        // true unless a subclass overrides it.
        immersiveModeController = new ImmersiveModeController(this);
        immersiveModeController.init(shouldEnableImmersiveMode());
        super.onCreate(state);
        PokerLog.d(TAG, "OnCreate super called: " + this);

        mediaPlayerController = new MediaPlayerController(this);
        backgroundMediaPlayerController = new MediaPlayerController(this);

        tableSettingsStorage = new TableSettingsPreferenceStorage(this);
        lobbySettingsPreferenceStorage = new LobbySettingsPreferenceStorage(this);
        // The hardware volume keys then change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        screenOrientation = screenOrientationController.getScreenOrientation(this);
        PokerLog.d(TAG, "Orientation: " + screenOrientation.toString());
        // Each player gets its own stored volume: the effects player uses the sounds volume and
        // the background player uses the music volume.
        mediaPlayerController.setVolume(tableSettingsStorage.getSoundsVolume());
        backgroundMediaPlayerController.setVolume(tableSettingsStorage.getBackgroundMusicVolume());
        PokerLog.d(TAG, "Set content view started: " + this);
        setContentView(getLayout(screenOrientation));
        PokerLog.d(TAG, "Set content view done: " + this);

        setBackground(screenOrientation);
        setToolbar(getThemeType());

        // initActivityViews has to run before createControllers, since it sets
        // sectionPagerAdapter, which createControllers checks before building a real pager
        // controller.
        initActivityViews(screenOrientation, state);
        createControllers(screenOrientation);

        // Only the connection object is made here; binding happens in onStart and unbinding in
        // onStop.
        if (shouldBindToService()) {
            gameServiceConnection = new GameServiceConnection(this);
        }
        PokerLog.d(TAG, "OnCreate done: " + this);
    }

    /**
     * The table extras are cached first. If the service is not alive yet, the join waits for
     * handleDelayedNewIntent at the end of onGameServiceConnected.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cacheNewIntentData(intent);
        // A screen already connected gets no new connection to send the join from.
        if (gameServiceConnection != null && gameServiceConnection.isGameServiceAlive()) {
            handleDelayedNewIntent();
        }
    }

    /**
     * Caches a table only when both notification_table_id and notification_table_type are present
     * and differ from -1. Example: id 57 with type 2 is cached, while id 57 without a type is
     * ignored and any earlier cached pair is kept. A null intent, or one without extras, also
     * changes nothing.
     */
    private void cacheNewIntentData(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        int id = intent.getIntExtra("notification_table_id", NO_ACTIVE_TABLE);
        int type = intent.getIntExtra("notification_table_type", NO_ACTIVE_TABLE);

        if (id != NO_ACTIVE_TABLE && type != NO_ACTIVE_TABLE) {
            tableId = id;
            tableType = type;
            // Clears the activity's intent, so getIntent returns null afterwards;
            // getPokerIntentBundle and removeIntentBundle check for that.
            setIntent(null);
        }
    }

    /**
     * Sends one LocalJoinTableRequest for the cached table, then resets both fields to -1, so a
     * later reconnect or new intent does not join the same table again. With nothing cached it
     * does nothing.
     */
    private void handleDelayedNewIntent() {
        if (tableId != NO_ACTIVE_TABLE && tableType != NO_ACTIVE_TABLE) {
            // The stored int type is turned back into the TableType enum by its value.
            LocalMessageRequest local = LocalJoinTableRequest.create(tableId, TableType.getByValue(tableType));
            sendLocalMessage(local);
            tableId = NO_ACTIVE_TABLE;
            tableType = NO_ACTIVE_TABLE;
        }
    }

    /**
     * Only the THEME_WITH_ACTION_BAR theme gets a toolbar. Its layout must contain
     * R.id.poker_toolbar, and the subclass must override getPokerTitle; otherwise either step
     * throws IllegalStateException during onCreate.
     */
    private void setToolbar(ThemeType type) {
        if (type == ThemeType.THEME_WITH_ACTION_BAR) {
            MaterialToolbar toolbar = getRootView().findViewById(R.id.poker_toolbar);
            if (toolbar == null) {
                throw new IllegalStateException("Must implement toolbar!");
            }
            toolbar.setNavigationIcon(R.drawable.baseline_keyboard_arrow_left_white_36);
            toolbar.setBackground(null);
            toolbar.setTitle(getPokerTitle());
            toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            toolbar.setTitleCentered(shouldCenterToolbarTitle());
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Does nothing when no support action bar was set, which is the case for every theme except
     * THEME_WITH_ACTION_BAR.
     */
    protected void setPokerTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
    }

    protected abstract ThemeType getThemeType();

    /**
     * Called only from setToolbar for the action-bar theme, so only subclasses using that theme
     * need to override it.
     */
    protected String getPokerTitle() {
        throw new IllegalStateException("Must implement toolbar title!");
    }

    protected boolean shouldCenterToolbarTitle() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PokerLog.d(TAG, "OnResume started: " + this);
        immersiveModeController.onResume();
        PokerLog.d(TAG, "OnResume done: " + this);
    }

    /**
     * The connection is started on every start and stopped in onStop. When FlavorGameService is
     * not among the running services it is started first, and in both cases the existing
     * connection object is used. When shouldBindToService is false neither branch runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        PokerLog.d(TAG, "OnStart called: " + this);
        if (shouldBindToService() && isGameServiceRunning()) {
            gameServiceConnection.startConnection(this, this);
        } else if (shouldBindToService() && !isGameServiceRunning()) {
            startGameService();
            gameServiceConnection.startConnection(this, this);
        }

        // onStop may have released both players. They are recreated here at the stored volumes; a
        // background player that was only paused resumes where it stopped.
        if (backgroundMediaPlayerController.isCreated()) {
            if (backgroundMediaPlayerController.isPaused()) {
                backgroundMediaPlayerController.continuePlaying();
            }
        } else {
            backgroundMediaPlayerController = new MediaPlayerController(this);
            backgroundMediaPlayerController.setVolume(tableSettingsStorage.getBackgroundMusicVolume());
        }

        if (!mediaPlayerController.isCreated()) {
            mediaPlayerController = new MediaPlayerController(this);
            mediaPlayerController.setVolume(tableSettingsStorage.getSoundsVolume());
        }
        PokerLog.d(TAG, "OnStart done: " + this);
    }

    /**
     * Unbinding here pairs with the binding in onStart. The app update manager and the install
     * controller get their own stop calls.
     */
    @Override
    protected void onStop() {
        PokerLog.d(TAG, "OnStop started: " + this);
        super.onStop();
        if (gameServiceConnection != null) {
            gameServiceConnection.stopConnection(this);
        }

        // Only subclasses that opt in keep the background player paused. Otherwise both players
        // are released, and onStart sees that through isCreated and builds new ones.
        if (shouldPauseMediaPlayerOnStop()) {
            backgroundMediaPlayerController.pause();
        } else {
            backgroundMediaPlayerController.release();
            mediaPlayerController.release();
        }

        if (appUpdateManager != null) {
            appUpdateManager.onStop(this);
        }

        installNewAppUIController.onStop(this);
        PokerLog.d(TAG, "OnStop done: " + this);
    }

    protected boolean shouldPauseMediaPlayerOnStop() {
        return false;
    }

    /**
     * Returns the layout resource for the given orientation; onCreate inflates it before any view
     * lookup.
     */
    protected abstract int getLayout(ScreenOrientation screenOrientation);

    /**
     * Sets the two fields that getPageId, getPagePosition and createControllers read. viewPager is
     * null when the layout has no R.id.pager, and the adapter is null unless
     * getSectionPagerAdapter is overridden.
     */
    protected void initActivityViews(ScreenOrientation screenOrientation, @Nullable Bundle state) {
        viewPager = findViewById(R.id.pager);
        sectionPagerAdapter = getSectionPagerAdapter();
        installNewAppUIController.initViews(state);
    }

    /**
     * android.R.id.content is the container that holds the layout set in onCreate; the toolbar
     * lookup and the background use it.
     */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Returns -1 when there is no pager or adapter, the same value isPageIdValid rejects.
     * Otherwise the controller maps the current position to a page id.
     */
    protected int getPageId() {
        if (viewPager == null || sectionPagerAdapter == null) {
            return -1;
        }
        int position = viewPager.getCurrentItem();
        return sectionPagerUIController.getPageId(position);
    }

    /**
     * Inverse of getPageId: maps a page id to its pager position, or returns -1 when the screen
     * has no pager.
     */
    protected int getPagePosition(int pageId) {
        if (viewPager == null || sectionPagerAdapter == null) {
            return -1;
        }
        return sectionPagerUIController.getPagePosition(pageId);
    }

    /**
     * Switches to the page, then passes activePageId on to that page's fragment, if it has been
     * created. The cast assumes every fragment the pager hosts is a StockFragment.
     */
    @Override
    public void setActivePage(int pageId, int activePageId) {
        setActivePage(pageId);
        int position = sectionPagerUIController.getPagePosition(pageId);
        FragmentManager fm = getSupportFragmentManager();
        // ViewPager2 tags its fragments as "f" + position
        Fragment frag = fm.findFragmentByTag("f" + position);
        if (frag != null) {
            ((StockFragment) frag).setActivePageId(activePageId);
        }
    }

    /**
     * Does nothing when the page is already showing. setCurrentItem with false jumps to the page
     * without the scroll animation.
     */
    @Override
    public void setActivePage(int pageId) {
        if (pageId == getPageId()) {
            return;
        }
        if (viewPager != null) {
            int viewPagerPosition = getPagePosition(pageId);
            viewPager.setCurrentItem(viewPagerPosition, false);
        }
    }

    /**
     * -1 is the value getPageId and getPagePosition return when there is no pager.
     */
    protected boolean isPageIdValid(int pageId) {
        return pageId != -1;
    }

    /**
     * Returns true when it had to show the no-network dialog, so the caller can stop what needed
     * the network.
     */
    protected boolean showNoNetworkDialogIfNeeded() {
        boolean isNetworkAvailable = AndroidUtil.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            FragmentManager fm = getSupportFragmentManager();
            AlertDialogFactory.showDialog(this, AlertDialogFactory.NO_NETWORK_TAG, fm);
            return true;
        }
        return false;
    }

    /**
     * The indeterminate dialog is identified by its AUTHENTICATING type, and
     * cancelAuthenticatingDialog removes it by the same type.
     */
    protected void showAuthenticatingDialog() {
        AlertDialogFragment.createIndeterminate(getSupportFragmentManager(), getResources().getString(R.string.authenticating),
                AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
    }

    protected void cancelAuthenticatingDialog() {
        AlertDialogFragment.cancelIndeterminate(getSupportFragmentManager(),
                AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
    }

    /**
     * Covariant override: every resource lookup in this activity, including theme sound paths and
     * backgrounds, goes through the ThemeManager returned here. Each call passes the application
     * context and the last instance to ThemeManager.getThemeManager, then keeps the result.
     */
    @Override
    public ThemeManager getResources() {
        themeManager = ThemeManager.getThemeManager(getApplicationContext(), themeManager);
        return themeManager;
    }

    /**
     * Replaces the Null controllers with real ones. The drawer is built only when
     * shouldEnableDrawer is true, the pager controller only when an adapter exists, and the recent
     * bar only when hasRecentBar is true for the orientation. The error, animation and logout
     * controllers are always built.
     */
    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        errorViewController = new ErrorViewController(this);
        if (shouldEnableDrawer()) {
            drawerManager = new DrawerManager(this);
        }
        if (sectionPagerAdapter != null) {
            sectionPagerUIController = new SectionPagerUIController(this);
        }
        themeAnimationController = new ThemeAnimationViewController(this);
        logoutUIController = new LogoutUIController(this);
        if (hasRecentBar(screenOrientation)) {
            recentBarViewController = new RecentBarViewController(this);
        }
        themeAnimationController.initView();
        recentBarViewController.initView();
    }

    /**
     * Runs from onGameServiceConnected on every connection, because the pager setup needs the
     * received PokerData. The drawer gets its default left and right actors and reopens the drawer
     * named in the saved state.
     */
    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData data, PokerConnection connection) {
        drawerManager.init(getDefaultDrawerActor(screenOrientation), getDefaultDrawerActorRight(this.screenOrientation));
        drawerManager.restoreState(currentlyOpenedDrawerName, screenOrientation);
        // The pager controller gets the settings, the default currency id, the optional adapter
        // bundle, the tab layout resource and the swipe flag.
        sectionPagerUIController.init(sectionPagerAdapter, data.getSettings(), data.getDefaultCurrency().getId(),
                getSectionPagerAdapterBundle(), getCustomTabLayout(), shouldEnablePagerSwipe());
    }

    /**
     * The default null is what themeAnimationController.updateData receives after each connection.
     */
    protected AnimationLocation getAnimationLocation() {
        return null;
    }

    protected boolean hasRecentBar(ScreenOrientation screenOrientation) {
        return false;
    }

    protected int getCustomTabLayout() {
        return R.layout.tab_layout;
    }

    protected boolean shouldEnablePagerSwipe() {
        return true;
    }

    protected boolean shouldEnableImmersiveMode() {
        return true;
    }

    /**
     * The drawer name is stored only while a drawer is open. The install controller saves its own
     * state into the same bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DrawerActor currentlyOpened = drawerManager.getCurrentlyOpened();
        if (currentlyOpened != null) {
            outState.putString(DRAWER_ACTOR, currentlyOpened.name());
        }
        installNewAppUIController.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentlyOpenedDrawerName = savedInstanceState.getString(DRAWER_ACTOR);
    }

    /**
     * The first matching case wins: an open drawer is closed, otherwise the exit confirmation
     * shows if the subclass enables it, and only then does the default back action run.
     */
    @Override
    public void onBackPressed() {
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else if (shouldShowExitDialog()) {
            showPokerDialog(ConfirmExitDialog.class);
        } else {
            super.onBackPressed();
        }
    }

    protected boolean shouldShowExitDialog() {
        return false;
    }

    protected boolean shouldEnableDrawer() {
        return false;
    }

    /**
     * Plays a sound only from the theme path; the raw id 0 means there is no fallback resource.
     */
    @Override
    public void playSound(@Nullable String soundPath) {
        playSound(soundPath, 0, false, false, false);
    }

    @Override
    public void playSound(@Nullable String soundPath, int rawSoundId) {
        playSound(soundPath, rawSoundId, false, false, false);
    }

    @Override
    public void playSound(@Nullable String soundPath, int rawSoundId, boolean shouldRelease) {
        playSound(soundPath, rawSoundId, false, false, shouldRelease);
    }

    /**
     * Background music repeats, uses the background player and is not released after it plays.
     */
    @Override
    public void playBackgroundMusic(@Nullable String soundPath, int rawSoundId) {
        playSound(soundPath, rawSoundId, true, true, false);
    }

    /**
     * Picks the background or effects player, asks the theme for a path for soundPath, and tries
     * to play it. unknownPath stays true when the theme has no path or when playSoundFromPath
     * reports failure. Example: playSound("click.wav") has raw id 0, so when the theme lacks that
     * sound nothing plays.
     */
    @Override
    public void playSound(@Nullable String soundPath, int rawSoundId, boolean shouldRepeat, boolean isBackground,
            boolean shouldRelease) {
        if (!playSounds) {
            return;
        }
        MediaPlayerController controller = isBackground ? backgroundMediaPlayerController : mediaPlayerController;
        String themeSoundPath = getResources().getThemeSoundPath(soundPath);
        boolean unknownPath = true;
        if (themeSoundPath != null) {
            unknownPath = !controller.playSoundFromPath(themeSoundPath, shouldRepeat);
        }
        // fall back to the bundled raw resource when the theme has no playable sound
        if (unknownPath && rawSoundId != 0) {
            controller.setSongFromRaw(rawSoundId, shouldRepeat, shouldRelease);
        }
    }

    /**
     * The percent value goes straight to the background player; the stored setting is not changed
     * here.
     */
    @Override
    public void setBackgroundMusicVolume(int percent) {
        backgroundMediaPlayerController.setVolume(percent);
    }

    @Override
    public void setSoundsVolume(int percent) {
        mediaPlayerController.setVolume(percent);
    }

    /**
     * After the connection is torn down and nulled, send calls are dropped. The drawer manager is
     * swapped for a Null one so that later drawer calls do not reach the destroyed drawer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gameServiceConnection != null) {
            gameServiceConnection.onDestroy();
        }
        drawerManager.destroy();
        drawerManager = new NullDrawerManager();
        gameServiceConnection = null;
        backgroundMediaPlayerController.release();
        mediaPlayerController.release();
        themeAnimationController.cancelAnimation();
    }

    protected boolean shouldBindToService() {
        return true;
    }

    /**
     * finishAffinity finishes this activity and those below it in the task that share its
     * affinity.
     */
    @Override
    public void onKillApplication() {
        finishAffinity();
    }

    /**
     * A new banner handler is built for each error from the given banners and email templates.
     * shouldShowConnectionErrors lets a subclass suppress connection errors.
     */
    @Override
    public void error(ErrorType errorType, ErrorData data, List<FeatureBanner> bannerList, String emailTemplates) {
        FeatureBannerPreferenceStorage storage = new FeatureBannerPreferenceStorage(this);
        FeatureBannerHandler bannerHandler = new FeatureBannerHandler(bannerList, emailTemplates, storage);
        errorViewController.onError(errorType, data, shouldShowConnectionErrors(), bannerHandler);
    }

    protected boolean shouldShowConnectionErrors() {
        return true;
    }

    /**
     * Every touch or key event this activity receives is reported to the service as a local
     * user-interaction message.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        sendLocalMessage(LocalUserInteractionRequest.create());
    }

    /**
     * Skips both redirects to the launcher in onGameServiceConnected and allows the install dialog
     * to appear.
     */
    protected void disableLoginCheck() {
        checkIfLoggedIn = false;
        shouldRestartApp = false;
        installNewAppUIController.enableDialog();
    }

    /**
     * Keeps only the login check; a connection without data no longer sends the user to the
     * launcher.
     */
    protected void disableAppRestart() {
        shouldRestartApp = false;
    }

    protected void disableSounds() {
        playSounds = false;
    }

    @Override
    public void updateRecentBar(List<RecentTableUIData> recentTables) {
        recentBarViewController.updateData(recentTables);
    }

    /**
     * Opens the table screen without a bundle, after any open drawer has closed.
     */
    @Override
    public void openTable() {
        startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
    }

    @Override
    public void showLeaveDialog() {
        showPokerDialog(LeaveTableDialog.class);
    }

    @Override
    public void closeTable() {

    }

    /**
     * Only sends a local switch request; the table change itself comes back from the service.
     */
    @Override
    public void switchToTable(int tableId) {
        sendLocalMessage(LocalSwitchTableRequest.create(tableId));
    }

    @Override
    public void onLogout() {
        logoutUIController.logout();
    }

    /**
     * Either landscape variant gets the landscape lobby drawable, and everything else gets the
     * portrait one; both are looked up through the theme-aware getResources.
     */
    protected void setBackground(ScreenOrientation screenOrientation) {
        Drawable background = screenOrientation.isAnyLandscape()
                ? getResources().getDrawable(R.drawable.lobby_landscape_bg, getTheme())
                : getResources().getDrawable(R.drawable.lobby_portrait_bg, getTheme());
        getRootView().setBackground(background);
    }

    public TableSettingsPreferenceStorage getTableSettingsStorage() {
        return tableSettingsStorage;
    }

    public LobbySettingsPreferenceStorage getLobbySettingsPreferenceStorage() {
        return lobbySettingsPreferenceStorage;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * Each of these three senders forwards to the connection and silently drops the message when
     * there is no connection.
     */
    @Override
    public void sendLocalMessage(LocalMessageRequest message) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendLocalMessage(message);
        }
    }

    @Override
    public void sendMessage(MessageRequest request) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendTextMessage(request);
        }

    }

    @Override
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> request) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendRetrofitMessage(request);
        }
    }

    /**
     * The error type's numeric value becomes the error code, and the result goes to the service as
     * a local error message.
     */
    public void sendError(ErrorType errorType, String errorText) {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(errorType.getValue());
        errorData.setErrorText(errorText);
        sendLocalMessage(LocalErrorRequest.create(errorData));
    }

    @Override
    public void onBroadcastMessage(MessageInfoData data) {
        showPokerDialog(MessageInfoDialog.class, MessageInfoDialog.makeBundle(data));
    }

    /**
     * Modes other than GAME_COMMANDS are shown as a non-cancelable question dialog, and the method
     * returns true. For GAME_COMMANDS it returns false and shows nothing.
     */
    @Override
    public boolean onServerAskQuestion(AskQuestionData data) {
        if (data.getDisplayMode() != AskQuestionData.DisplayMode.GAME_COMMANDS) {
            showPokerDialog(AskQuestionDialog.class, AskQuestionDialog.makeBundle(data), false);
            return true;
        }
        return false;
    }

    /**
     * Only a successful submission gives feedback; a failed one shows nothing here.
     */
    @Override
    public void onSubmitGovId(GovIdData data) {
        if (data.isSuccess()) {
            PokerToast.showToast(this, getString(R.string.governmend_id_sent), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Skipped while the activity is finishing. The dialog gets both the file path and the content
     * Uri of the downloaded package, along with the force flag.
     */
    protected void showInstallDialog(boolean force) {
        if (isFinishing()) {
            return;
        }
        String tempFilePath = appUpdateManager.getFilePathForDownloadedFile(this);
        Uri tempFileUri = appUpdateManager.getUriForDownloadedFile(this);
        installNewAppUIController.showInstallFinishedDialog(this, tempFilePath, tempFileUri, force);
    }

    @Override
    public void onDownloadComplete(boolean force) {
        showInstallDialog(force);
    }

    /**
     * Final, so the order below is fixed; subclasses hook in through onLoggedIn and the
     * one-argument onGameServiceConnected. Example: with checkIfLoggedIn true and a user who is
     * neither logged in nor logging in, the logout UI runs and the launcher opens, and nothing
     * after that return runs.
     */
    @Override
    public final void onGameServiceConnected(PokerData data, PokerConnection connection) {
        if (checkIfLoggedIn && !connection.isUserLoggedIn() && !connection.isUserLoggingIn()) {
            logoutUIController.logout();
            startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
            return;
        }
        // With no data and restarts allowed, the launcher opens and the screen is not initialised.
        if (!data.hasData() && shouldRestartApp) {
            startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
            return;
        }
        if (connection.isUserLoggedIn()) {
            onLoggedIn(data.getSettings().isTileLobbyEnabled());
        }
        // Has to come after the login checks, because it needs data that the redirect cases may
        // lack.
        initControllers(screenOrientation, data, connection);
        // Reports the connection state as an error without ErrorData, so the error view shows a
        // lost or retrieved connection each time the service connects.
        ErrorType errorType = connection.isConnectionAlive()
                ? ErrorType.CONNECTION_RETRIEVED_UI
                : ErrorType.CONNECTION_LOST_UI;
        error(errorType, null, data.getSettings().getFeatureBannerList(), data.getSettings().getEmailTemplates());
        onGameServiceConnected(data);
        themeAnimationController.updateData(getAnimationLocation());
        // A new manager is made on every connection, with the server's force flag.
        appUpdateManager = new AppUpdateManager(this, this, data.getAppUpdateData().isForce());

        // A package that is already downloaded triggers the install dialog when the controller
        // allows it; otherwise the download resumes from the update URL.
        if (appUpdateManager.isAppDownloaded(this)) {
            if (installNewAppUIController.shouldShowDialog()) {
                showInstallDialog(data.getAppUpdateData().isForce());
            }
        } else {
            appUpdateManager.resumeInstall(this, data.getAppUpdateData().getUrl());
        }
        recentBarViewController.updateData(data.getRecentTablesList());
        // Sends the join cached from a notification intent, now that a connection exists.
        handleDelayedNewIntent();
    }

    protected void onLoggedIn(boolean isTileLobbyEnabled) {
        // override to use
    }

    protected void onGameServiceConnected(PokerData data) {
        // override to use
    }

    @Override
    public void onGameServiceDisconnected() {
        // override to use
    }

    /**
     * The numeric error code is mapped back to its ErrorType before the shared error path runs.
     */
    @Override
    public void onError(ErrorData data, List<FeatureBanner> bannerList, String emailTemplates) {
        error(ErrorType.getByValue(data.getErrorCode()), data, bannerList, emailTemplates);
    }

    @Override
    public void openPasswordDialog(int tableId, int tableType, int seatPosition) {
        showPokerDialog(JoinTablePasswordDialog.class,
                JoinTablePasswordDialog.makeBundle(tableId, tableType, seatPosition));
    }

    @Override
    public void openTournamentDetails(int tournamentId, TableType tableType) {
        startPokerActivity(PokerActivityCreator.create(this, TournamentDetailsActivity.class,
                TournamentDetailsActivity.makeBundle(tableType, tournamentId)));
    }

    /**
     * Every menu selection plays the click sound; the home arrow acts like the back button, so an
     * open drawer closes first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        playSound("click.wav");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The current connection object is not destroyed before it is replaced, unlike in onDestroy.
     */
    protected void restartGameService() {
        // The old connection is stopped, then replaced by a new one bound to the restarted service.
        if (gameServiceConnection != null) {
            gameServiceConnection.stopConnection(this);
        }
        GameService.stop(getApplicationContext());
        startGameService();
        gameServiceConnection = new GameServiceConnection(this);
        gameServiceConnection.startConnection(this, this);
    }

    protected void startGameService() {
        GameService.start(getApplicationContext());
    }

    /**
     * Compares the class name of each running service with FlavorGameService. Since API 26,
     * getRunningServices returns only the caller's own services, which still covers this one.
     */
    protected boolean isGameServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FlavorGameService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The default null means the screen has no pager, which keeps the Null pager controller in
     * place.
     */
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return null;
    }

    protected Bundle getSectionPagerAdapterBundle() {
        return null;
    }

    @Override
    public void onNoEnoughMoneyForTournamentAddOn() {
        PokerToast.showToast(this, getString(R.string.auto_add_on_error_not_enough_funds), Toast.LENGTH_SHORT);
    }

    @Override
    public void onUserInactivityTimeout() {
        showPokerDialog(UserInactivityDialog.class);
    }

    protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation) {
        return null;
    }

    protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation) {
        return null;
    }

    /**
     * Runs any action queued by startPokerActivity or showPokerDialog while the drawer was
     * closing.
     */
    @Override
    public void onDrawerClosed() {
        pendingActionController.execute();
    }

    /**
     * When closeDrawer returns true, the start is queued and runs from onDrawerClosed; otherwise
     * the activity starts at once.
     */
    public void startPokerActivity(PokerActivityCreationData creationData) {
        if (closeDrawer()) {
            pendingActionController.postAction(() -> startPokerActivityInternal(creationData));
        } else {
            startPokerActivityInternal(creationData);
        }
    }

    /**
     * The caller's bundle is nested under START_ACTIVITY_BUNDLE rather than merged into the
     * intent's extras.
     */
    private void startPokerActivityInternal(PokerActivityCreationData creationData) {
        Intent intent = creationData.intent;
        if (creationData.bundle != null) {
            intent.putExtra(START_ACTIVITY_BUNDLE, creationData.bundle);
        }
        startActivity(intent);
    }

    /**
     * Reads the nested bundle that startPokerActivityInternal put in; returns null when the intent
     * was cleared by cacheNewIntentData or has no such extra.
     */
    protected final Bundle getPokerIntentBundle() {
        return getIntent() == null ? null : getIntent().getBundleExtra(START_ACTIVITY_BUNDLE);
    }

    /**
     * Removing the bundle keeps it from being read again from the same intent.
     */
    protected final void removeIntentBundle() {
        if (getIntent() != null) {
            getIntent().removeExtra(START_ACTIVITY_BUNDLE);
        }
    }

    /**
     * The one-argument and two-argument forms pass a null tag, so the dialog is tagged with its
     * class's simple name and can be closed.
     */
    public <T extends StockDialogFragment> void showPokerDialog(final Class<T> dialogClass) {
        showPokerDialog(dialogClass, null, true, null);
    }

    public <T extends StockDialogFragment> void showPokerDialog(final Class<T> dialogClass, Bundle arguments) {
        showPokerDialog(dialogClass, arguments, true, null);
    }

    /**
     * Like the four-argument form, this waits for the drawer to close when one was open, and
     * otherwise shows the dialog at once.
     */
    public <T extends StockDialogFragment> void showPokerDialog(final Class<T> dialogClass, Bundle arguments,
            boolean cancelable) {
        if (closeDrawer()) {
            pendingActionController.postAction(() -> showPokerDialogInternal(dialogClass, arguments, cancelable, null));
        } else {
            showPokerDialogInternal(dialogClass, arguments, cancelable, null);
        }
    }

    public <T extends StockDialogFragment> void showPokerDialog(final Class<T> dialogClass, Bundle arguments,
            boolean cancelable, String tag) {
        if (closeDrawer()) {
            pendingActionController.postAction(() -> showPokerDialogInternal(dialogClass, arguments, cancelable, tag));
        } else {
            showPokerDialogInternal(dialogClass, arguments, cancelable, tag);
        }
    }

    /**
     * A null or empty tag falls back to the class's simple name, the same default
     * showPokerDialogInternal uses, so both find the same fragment.
     */
    @SuppressWarnings("unchecked")
    public <T extends StockDialogFragment> T findFragmentByTag(final Class<T> dialogClass, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (tag == null || tag.isEmpty()) {
            tag = dialogClass.getSimpleName();
        }
        return (T) fragmentManager.findFragmentByTag(tag);
    }

    /**
     * An existing fragment under the tag is reused; otherwise a new one is built through the
     * class's no-argument constructor. Arguments and cancelable are applied only when the dialog
     * is not added yet, so repeated calls with the same tag do not stack dialogs or replace the
     * arguments of one already showing.
     */
    @SuppressWarnings("unchecked")
    private <T extends StockDialogFragment> void showPokerDialogInternal(final Class<T> dialogClass, Bundle arguments,
            boolean cancelable, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        T dialogFragment = null;

        if (tag == null || tag.isEmpty()) {
            tag = dialogClass.getSimpleName();
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            dialogFragment = (T) fragment;
        }
        if (dialogFragment == null) {
            try {
                dialogFragment = dialogClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Class does not exist!");
            }
        }
        if (!dialogFragment.isAdded()) {
            dialogFragment.setArguments(arguments);
            dialogFragment.setCancelable(cancelable);
            try {
                // showNow commits at once and throws, for example, after the state has been saved.
                // The exception is caught, the dialog dismissed and the message logged under the
                // tag.
                dialogFragment.showNow(fragmentManager, tag);
            } catch (Exception e) {
                dialogFragment.dismiss();
                String message = e.getMessage() == null ? "detail message is null." : e.getMessage();
                PokerLog.d(tag, message);
            }
        }
    }

    /**
     * Looks the dialog up by its class's simple name, the default tag, so it finds only dialogs
     * shown without a custom tag.
     */
    public <T extends StockDialogFragment> void dismissPokerDialog(final Class<T> dialogClass) {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(dialogClass.getSimpleName());
        if (dialog != null) {
            ((StockDialogFragment) dialog).dismiss();
        }
    }

    /**
     * An empty or null tag falls back to the class's simple name, as when the dialog is shown.
     */
    public <T extends StockDialogFragment> void dismissPokerDialog(final Class<T> dialogClass, String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = dialogClass.getSimpleName();
        }
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            ((StockDialogFragment) dialog).dismiss();
        }
    }

    /**
     * The boolean from the drawer manager decides whether dialogs and activity starts are queued
     * for onDrawerClosed.
     */
    @Override
    public boolean closeDrawer() {
        return drawerManager.closeDrawer();
    }

    /**
     * Shown under the GENERAL_ERROR tag with a single OK button and the given message.
     */
    public void showPokerErrorDialog(String message) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.setTitle(getString(R.string.error));
        builder.setPositiveBtnString(android.R.string.ok);
        builder.setMessage(message);
        AlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.showDialog(getSupportFragmentManager(), AlertDialogFactory.GENERAL_ERROR);
    }

    @Override
    public void openDrawer(DrawerActor drawerActor) {
        drawerManager.openDrawer(drawerActor);
    }

    public RecentBarViewController getRecentBarViewController() {
        return recentBarViewController;
    }

    /**
     * Pairs the intent to start with an optional bundle. The fields are package-private and read
     * by startPokerActivityInternal, which nests the bundle under START_ACTIVITY_BUNDLE.
     */
    public static class PokerActivityCreationData {

        final Intent intent;
        final @Nullable
        Bundle bundle;

        public PokerActivityCreationData(Intent intent, @Nullable Bundle bundle) {
            this.intent = intent;
            this.bundle = bundle;
        }
    }
}
