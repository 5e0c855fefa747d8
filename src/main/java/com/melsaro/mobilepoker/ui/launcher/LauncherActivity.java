/*
 * First screen of the app: it starts or binds the game service, waits for server data, requests
 * settings, themes and countries, then opens the login screen, sends a token login, or opens a
 * lobby. onCreate reads an optional token and alias from the intent and settles the
 * notification-permission flag before super.onCreate, because shouldBindToService returns that
 * flag. Readiness reaches startLogin through onGameServiceConnected or onAppReadyToLaunch, and
 * appStarted keeps its one-time work from repeating. The network, website-only and unknown-error
 * dialogs cannot be cancelled, and their OK button sends a kill-app request.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLoginRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.countries.CountriesRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.ThemesApiRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.core.controlers.AppReadyToLaunchCallback;
import com.melsaro.mobilepoker.core.controlers.ErrorCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.stockUI.NullWaitForServerController;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.WaitForServerController;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.io.File;
import java.util.List;

public class LauncherActivity extends StockActivity implements ErrorCallback,
        AppReadyToLaunchCallback, AppIsReadyCallback {

    /**
     * Intent extra key; its boolean is copied into the bundle given to LoginActivity.
     */
    public static final String SHOW_SUCCESS_REGISTRATION = "SHOW_SUCCESS_REGISTRATION";
    private static final String LAUNCHER_LOGO = "launcher_logo";
    /**
     * Preferences file for the launcher-logo flag, kept between launches.
     */
    private static final String PREFS_NAME = "launcher_prefs";

    /**
     * Starts as a null-object and is replaced in onCreate, so the field is never null.
     */
    private WaitForServerController waitForServerController = new NullWaitForServerController();

    private AlertDialog networkDialog;

    /**
     * Filled only when the launch intent carries them; a non-empty token makes startLogin log in
     * directly instead of opening LoginActivity.
     */
    private String loginToken;
    private String loginAlias;
    /**
     * Guards the one-time part of startLogin; onLoggedIn also sets it.
     */
    private boolean appStarted = false;
    /**
     * True when notifications are allowed or need no runtime permission; it decides whether the
     * service is started here and whether to bind.
     */
    private boolean notificationPermissionWasGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        disableAppRestart();
        appStarted = false;

        waitForServerController = new WaitForServerController(this);
        waitForServerController.init();

        // Both values stay null when the intent has no bundle or lacks the keys.
        Bundle intentBundle = getPokerIntentBundle();
        if (intentBundle != null) {
            loginToken = intentBundle.getString("token");
            loginAlias = intentBundle.getString("alias");
        }

        // From API 33 (TIRAMISU) notifications need a runtime permission; if it is missing, the
        // handler is asked to request it and is given restartGameService as its follow-up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationPermissionHandler notificationPermissionHandler = new NotificationPermissionHandler(this, this::restartGameService);

            if (notificationPermissionHandler.isGranted()) {
                notificationPermissionWasGranted = true;
            } else {
                notificationPermissionHandler.requestPermission();
            }

        } else {
            notificationPermissionWasGranted = true;
        }

        // Without the permission the service is not started here, and shouldBindToService returns
        // false.
        if (notificationPermissionWasGranted && !isGameServiceRunning()) {
            startGameService();
        }

        // Called last so the permission flag is already set when the base class runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void restartGameService() {
        super.restartGameService();

        // Stops any running wait before starting a new one, with showErrorIfDialogDoesntExist
        // passed as the callback.
        waitForServerController.stop();
        waitForServerController.start(this::showErrorIfDialogDoesntExist);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checked on every start; the dialog's only button closes the app.
        if (!AndroidUtil.isNetworkAvailable(this)) {
            createNoNetworkDialog().show();
        }

    }

    @Override
    protected boolean shouldBindToService() {
        return notificationPermissionWasGranted;
    }

    @Override
    protected void onStop() {
        super.onStop();
        waitForServerController.stop();
    }


    /**
     * Keeps the server error from stacking on top of a no-network dialog that is already showing.
     */
    private void showErrorIfDialogDoesntExist() {
        if (networkDialog == null || !networkDialog.isShowing()) {
            waitForServerController.showError(this);
        }
    }

    @Override
    protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
        super.initActivityViews(orientation, savedInstanceState);
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.sign_up_bg);
        findViewById(android.R.id.content).setBackground(backgroundDrawable);
        // hide/show launcher logo
        Boolean showLauncherLogo = getShowLauncherLogo();
        int visibility = showLauncherLogo ? View.VISIBLE : View.GONE;
        findViewById(R.id.launcher_logo).setVisibility(visibility);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.launcher_activity;
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData, PokerConnection pokerConnection) {

    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        if (AndroidUtil.isNetworkAvailable(this)) {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
        }

        if (pokerData.isAppReadyToLaunch()) {
            startLogin(pokerData.getSettings(), pokerData.getThemes());
        } else if (!TextUtils.isEmpty(pokerData.getServerConfigData().getServerHttp())) {
            String skin = pokerData.getServerConfigData().getSkinName();
            requestSettings(skin);
        }
    }

    @Override
    public void onServerDataFetched(ServerConfigData serverData) {
        String skinName = serverData.getSkinName();
        requestSettings(skinName);
    }

    @Override
    public void error(ErrorType errorType, ErrorData data, List<FeatureBanner> featureBanners, String emailTemplates) {
        if (errorType == ErrorType.UNKNOWN) {
            createUnknownErrorDialog();
        } else {
            super.error(errorType, data, featureBanners, emailTemplates);
        }

        if (errorType == ErrorType.NETWORK_AVAILABLE) {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
        }
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    public void onAppReadyToLaunch(SettingsData serverResponseData, List<PokerTheme> pokerThemes) {
        if (networkDialog != null) {
            networkDialog.dismiss();
        }

        startLogin(serverResponseData, pokerThemes);
    }


    /**
     * Sends the settings and themes requests for the given skin, plus the country list request.
     */
    private void requestSettings(String skin) {
        sendRetrofitMessage(GameSettingsRequest.getInstance(skin, "2.5.2.118"));
        sendRetrofitMessage(ThemesApiRequest.getInstance(skin));
        sendRetrofitMessage(CountriesRequest.getInstance());
    }

    @Override
    public void onAppReady(boolean isTileLobbyEnabled, String skinName, List<String> lobbyFeatures) {
        onLoggedIn(isTileLobbyEnabled);
    }

    @Override
    protected void onLoggedIn(boolean isTileLobbyEnabled) {
        appStarted = true;
        if (isTileLobbyEnabled) {
            StockActivity.PokerActivityCreationData lobbyIntent = PokerActivityCreator.create(this, TileLobbyActivity.class);
            startPokerActivity(lobbyIntent);
        } else {
            StockActivity.PokerActivityCreationData lobbyIntent = PokerActivityCreator.create(this, LobbyActivity.class);
            startPokerActivity(lobbyIntent);
        }
    }

    /**
     * The logo flag and default language are stored on every call, even when appStarted makes it
     * return early.
     */
    private void startLogin(SettingsData serverResponseData, List<PokerTheme> themes) {

        setShowLauncherLogo(serverResponseData.showLauncherLogo());
        handleDefaultLanguage(serverResponseData.getDefaultLanguage());

        if (appStarted) {
            return;
        }

        appStarted = true;
        waitForServerController.stop();

        boolean hasToken = !TextUtils.isEmpty(loginToken);

        // With no token, a website-only login setting stops here with a dialog that closes the
        // app; appStarted is already true, so later calls do not reach this point.
        if (!hasToken && serverResponseData.onlyWebSiteLoginEnabled()) {
            createOnlyWebSiteLoginSupportedDialog();
            return;
        }

        getResources().initCache(serverResponseData.getButtonColors());
        String mainThemeId = getResources().getThemeId();

        // A disabled current theme falls back to the default. A theme that fails its checksum has
        // its folder deleted, and if it is the current theme the default is restored first.
        for (PokerTheme theme : themes) {
            // Fall back to the default theme if the current one is disabled
            if (theme.getName().equals(mainThemeId)) {
                if (!theme.isEnabled()) {
                    getResources().resetToDefaultTheme();
                }
            }

            if (!getResources().checkChecksum(theme.getName())) {
                if (theme.getName().equals(mainThemeId)) {
                    getResources().resetToDefaultTheme();
                }
                FileManager fm = new FileManager();
                PokerDownloadManger.FolderType type = PokerDownloadManger.FolderType.THEMES;
                // Folder path is the base path, then the THEMES folder name, a separator and the
                // theme name.
                String themeFolderName = type.getFolderName() + File.separator + theme.getName();
                String fullPath = fm.getBasePath(this) + themeFolderName;
                fm.deleteFolder(fullPath);
            }
        }

        Bundle lobbyBundle = new Bundle();
        boolean successRegistration = getIntent().getBooleanExtra(SHOW_SUCCESS_REGISTRATION, false);
        lobbyBundle.putBoolean(SHOW_SUCCESS_REGISTRATION, successRegistration);
        // A token login uses alias, token and device id and stays on this screen; without a token,
        // LoginActivity opens with the registration flag.
        if (hasToken) {
            String deviceId = AndroidUtil.getAndroidDeviceId(this);
            LocalLoginRequest request = LocalLoginRequest.createWebLogin(loginAlias, loginToken, deviceId);
            sendLocalMessage(request);
        } else {
            StockActivity.PokerActivityCreationData intent = PokerActivityCreator.create(this, LoginActivity.class, lobbyBundle);
            startPokerActivity(intent);
        }
    }

    /**
     * Stores the server default only when no language code has been saved, so a user's choice is
     * never overwritten.
     */
    private void handleDefaultLanguage(String defaultLanguage) {
        String currentLanguage = LanguageController.Preferences.getLanguageCode(this);
        if (TextUtils.isEmpty(currentLanguage)) {
            LanguageController.Preferences.saveLanguageCode(this, defaultLanguage);
        }
    }

    private void setShowLauncherLogo(Boolean showLogo) {
        // apply writes asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // Read back by getShowLauncherLogo on the next initActivityViews; the logo already on
        // screen is not changed.
        editor.putBoolean(LAUNCHER_LOGO, showLogo);
        editor.apply();
    }

    private Boolean getShowLauncherLogo() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // False when nothing has been saved yet.
        return prefs.getBoolean(LAUNCHER_LOGO, false);
    }

    private AlertDialog createNoNetworkDialog() {
        // Kept in networkDialog so other callbacks can dismiss it and showErrorIfDialogDoesntExist
        // can check whether it is showing.
        networkDialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.no_network_dialog_message))
                .setTitle(getResources().getString(R.string.no_network_title))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    sendLocalMessage(LocalKillAppRequest.create());
                })
                .setCancelable(false)
                .create();

        return networkDialog;
    }

    private void createOnlyWebSiteLoginSupportedDialog() {
        // Title and message use the same string.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.only_web_site_login_supported))
                .setTitle(getResources().getString(R.string.only_web_site_login_supported))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    sendLocalMessage(LocalKillAppRequest.create());
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void createUnknownErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.something_went_wrong))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    sendLocalMessage(LocalKillAppRequest.create());
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
