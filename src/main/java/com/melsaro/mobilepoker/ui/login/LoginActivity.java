/*
 * Login screen. initActivityViews finds the fields, wires the button, and shows a registration
 * toast on first creation only. login checks the fields, shows the authenticating dialog and sends
 * a local login request. The dialog closes on an error (except connection lost or regained
 * notices) or in onLoggedIn, which opens the tile or standard lobby and finishes this screen. Once
 * the service connects, an offered app update is downloaded or resumed while the user logs in.
 */
package com.melsaro.mobilepoker.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.AppUpdateData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLoginRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.standard.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.tile.TileLobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * Login screen: alias, password and a login button. Once logged in it opens the lobby the
 * settings ask for. Opened by the launcher when no web login token came with the start.
 */
public class LoginActivity extends StockActivity implements AppIsReadyCallback {

    /**
     * Set in initActivityViews and read only by login.
     */
    private PokerEditText aliasField;
    private PokerEditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen is where a user who is not logged in belongs.
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.login_activity;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle state) {
        super.initActivityViews(screenOrientation, state);
        aliasField = findViewById(R.id.login_alias);
        passwordField = findViewById(R.id.login_password);
        PokerButton loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(view -> login());

        Bundle bundle = getPokerIntentBundle();
        // A null state means first creation, so the toast is not shown again after a rotation.
        if (state == null && bundle != null && bundle.getBoolean(LauncherActivity.SHOW_SUCCESS_REGISTRATION)) {
            PokerToast.showToast(this, getString(R.string.registration_successful), Toast.LENGTH_LONG);
        }
    }

    /**
     * An empty alias or password sends nothing.
     */
    private void login() {
        // The alias is trimmed and the password is kept exactly as typed, so a password of spaces
        // still counts as filled in.
        String alias = aliasField.getText() == null ? "" : aliasField.getText().toString().trim();
        String password = passwordField.getText() == null ? "" : passwordField.getText().toString();
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(password)) {
            PokerToast.showToast(this, getString(R.string.login_fields_required), Toast.LENGTH_SHORT);
            return;
        }
        AndroidUtil.hideSoftKeyboard(this);
        // The dialog is shown before sending; error or onLoggedIn closes it.
        showAuthenticatingDialog();
        // The device id is sent with the login.
        sendLocalMessage(LocalLoginRequest.create(alias, password, AndroidUtil.getAndroidDeviceId(this)));
    }

    @Override
    public void error(ErrorType errorType, ErrorData errorData, List<FeatureBanner> featureBanners, String emailTemplates) {
        // A refused login ends the wait before its message is shown.
        if (errorType != ErrorType.CONNECTION_RETRIEVED_UI && errorType != ErrorType.CONNECTION_LOST_UI) {
            // Only the connection lost and regained notices keep the dialog showing.
            cancelAuthenticatingDialog();
        }
        // The base class then handles the error as usual.
        super.error(errorType, errorData, featureBanners, emailTemplates);
    }

    /**
     * An update that the server offers for this version is downloaded while the member logs in;
     * the install dialog follows when it is complete (a download already running is followed).
     */
    @Override
    protected void onGameServiceConnected(PokerData data) {
        AppUpdateData update = data.getAppUpdateData();
        AppUpdateManager updateManager = new AppUpdateManager(this, this, update.isForce());
        // The conditions short-circuit: with no URL nothing happens; when the file is already
        // downloaded no download starts; and a fresh download starts only when resumeInstall finds
        // nothing to resume.
        if (update.getUrl() != null && !updateManager.isAppDownloaded(this) && !updateManager.resumeInstall(this, update.getUrl())) {
            updateManager.startInstall(this, update.getUrl(), false);
        }
    }

    @Override
    public void onAppReady(boolean isTileLobbyEnabled, String skinName, List<String> lobbyFeatures) {
        // Skin name and lobby features are ignored; only the tile lobby flag is used.
        onLoggedIn(isTileLobbyEnabled);
    }

    @Override
    protected void onLoggedIn(boolean isTileLobbyEnabled) {
        // The dialog is closed before leaving, because the screen is finished right after.
        cancelAuthenticatingDialog();
        if (isTileLobbyEnabled) {
            startPokerActivity(PokerActivityCreator.create(this, TileLobbyActivity.class));
        } else {
            startPokerActivity(PokerActivityCreator.create(this, LobbyActivity.class));
        }
        // Finishing removes the login screen, so Back from the lobby does not return to it.
        finish();
    }
}
