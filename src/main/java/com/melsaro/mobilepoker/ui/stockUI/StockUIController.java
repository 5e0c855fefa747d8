/*
 * Base for UI controllers that stores, in final fields, what they need from the hosting
 * StockActivity and, when built for a fragment or dialog fragment, from that fragment too. The
 * three constructors differ in where the message sender, context, resources, fragment manager and
 * lifecycle come from: the activity itself, or the fragment with its child fragment manager and
 * its own lifecycle. The window, window manager, settings storage, media player and drawer and
 * pager handlers always come from the activity. The protected helpers forward activity starts,
 * dialog handling, keyboard hiding, URL opening and finishing to the activity.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.util.AndroidUtil;

public abstract class StockUIController {

    protected final UIMessageSender uiMessageSender;
    protected final Context context;
    /**
     * The view this controller works on: the activity root for the activity constructor, the given
     * fragment view otherwise; activityRootView is always the activity's root.
     */
    protected final View rootView;

    protected final View activityRootView;

    /**
     * The fragment constructors cast the context's Resources to ThemeManager, so that context must
     * supply ThemeManager resources or construction throws ClassCastException.
     */
    protected final ThemeManager resources;
    protected final Resources.Theme theme;
    protected final PokerMediaPlayer pokerMediaPlayer;
    protected final ScreenOrientation screenOrientation;
    protected final ContentResolver contentResolver;
    protected final TableSettingsPreferenceStorage tableSettingsPreferenceStorage;
    protected final LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;
    protected final DrawerHandler drawerHandler;
    protected final PagerHandler pagerHandler;
    protected final FragmentManager fragmentManager;
    protected final Lifecycle lifecycle;
    protected final WindowManager windowManager;
    protected final Window window;

    /**
     * Null only for the null-activity constructor; every helper method below dereferences it, so
     * they need a controller built with an activity.
     */
    private final StockActivity stockActivity;

    public StockUIController(StockActivity stockActivity) {

        // With a null activity every field is null, so a controller built this way holds nothing
        // and must not touch the inherited fields or helpers.
        if (stockActivity == null) {
            this.stockActivity = null;
            uiMessageSender = null;
            context = null;
            this.rootView = null;
            this.activityRootView = null;
            resources = null;
            theme = null;
            pokerMediaPlayer = null;
            screenOrientation = null;
            contentResolver = null;
            tableSettingsPreferenceStorage = null;
            lobbySettingsPreferenceStorage = null;
            drawerHandler = null;
            pagerHandler = null;
            fragmentManager = null;
            lifecycle = null;
            windowManager = null;
            window = null;
        } else {
            this.stockActivity = stockActivity;
            // The activity itself serves as message sender, media player, drawer handler and pager
            // handler.
            uiMessageSender = stockActivity;
            context = stockActivity;
            this.rootView = stockActivity.getRootView();
            // For an activity controller both root views are the same view.
            this.activityRootView = rootView;
            // Assigned without a cast, which compiles only because StockActivity's getResources is
            // declared to return a ThemeManager.
            resources = stockActivity.getResources();
            theme = stockActivity.getTheme();
            pokerMediaPlayer = stockActivity;
            screenOrientation = stockActivity.getScreenOrientation();
            contentResolver = stockActivity.getContentResolver();
            tableSettingsPreferenceStorage = stockActivity.getTableSettingsStorage();
            lobbySettingsPreferenceStorage = stockActivity.getLobbySettingsPreferenceStorage();
            drawerHandler = stockActivity;
            pagerHandler = stockActivity;
            fragmentManager = stockActivity.getSupportFragmentManager();
            lifecycle = stockActivity.getLifecycle();
            windowManager = stockActivity.getWindowManager();
            window = stockActivity.getWindow();
        }
    }

    public StockUIController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        this.stockActivity = stockActivity;
        // Messages go through the fragment, so they travel over the fragment's own service
        // connection.
        uiMessageSender = stockFragment;
        context = stockFragment.requireContext();
        this.rootView = rootView;
        activityRootView = stockActivity.getRootView();
        resources = (ThemeManager) context.getResources();
        theme = context.getTheme();
        pokerMediaPlayer = stockActivity;
        screenOrientation = stockActivity.getScreenOrientation();
        contentResolver = context.getContentResolver();
        tableSettingsPreferenceStorage = stockActivity.getTableSettingsStorage();
        lobbySettingsPreferenceStorage = stockActivity.getLobbySettingsPreferenceStorage();
        drawerHandler = stockActivity;
        pagerHandler = stockActivity;
        // The child fragment manager and the fragment's lifecycle, so what this controller adds or
        // observes follows the fragment rather than the activity.
        fragmentManager = stockFragment.getChildFragmentManager();
        lifecycle = stockFragment.getLifecycle();
        windowManager = stockActivity.getWindowManager();
        window = stockActivity.getWindow();
    }

    /**
     * Same wiring as the fragment constructor, with the dialog fragment as message sender,
     * context, child fragment manager and lifecycle source.
     */
    public StockUIController(StockActivity stockActivity, StockDialogFragment stockDialogFragment, View rootView) {
        this.stockActivity = stockActivity;
        uiMessageSender = stockDialogFragment;
        context = stockDialogFragment.requireContext();
        this.rootView = rootView;
        activityRootView = stockActivity.getRootView();
        resources = (ThemeManager) context.getResources();
        theme = context.getTheme();
        pokerMediaPlayer = stockActivity;
        screenOrientation = stockActivity.getScreenOrientation();
        contentResolver = context.getContentResolver();
        tableSettingsPreferenceStorage = stockActivity.getTableSettingsStorage();
        lobbySettingsPreferenceStorage = stockActivity.getLobbySettingsPreferenceStorage();
        drawerHandler = stockActivity;
        pagerHandler = stockActivity;
        fragmentManager = stockDialogFragment.getChildFragmentManager();
        lifecycle = stockDialogFragment.getLifecycle();
        windowManager = stockActivity.getWindowManager();
        window = stockActivity.getWindow();
    }

    protected void restartLobby(boolean intoShuttle) {
        // PokerActivityCreator builds the restart request and the activity starts it; intoShuttle
        // is passed through unchanged.
        stockActivity.startPokerActivity(PokerActivityCreator.restartLobby(stockActivity, intoShuttle));
    }

    protected <T extends StockActivity> void startPokerActivity(Class<T> clz, Bundle extras) {
        // context is the fragment's or dialog fragment's context for controllers built with one,
        // and the activity otherwise.
        stockActivity.startPokerActivity(PokerActivityCreator.create(context, clz, extras));
    }

    protected <T extends StockActivity> void startPokerActivity(Class<T> clz) {
        stockActivity.startPokerActivity(PokerActivityCreator.create(context, clz));
    }

    protected <T extends StockDialogFragment> void showPokerDialog(final Class<T> clz, Bundle extras, boolean dismissable, String tag) {
        stockActivity.showPokerDialog(clz, extras, dismissable, tag);
    }

    protected <T extends StockDialogFragment> void showPokerDialog(final Class<T> clz, Bundle extras, boolean dismissable) {
        stockActivity.showPokerDialog(clz, extras, dismissable);
    }

    protected <T extends StockDialogFragment> void showPokerDialog(final Class<T> clz, Bundle extras) {
        stockActivity.showPokerDialog(clz, extras);
    }

    protected <T extends StockDialogFragment> void showPokerDialog(final Class<T> clz) {
        stockActivity.showPokerDialog(clz);
    }

    protected <T extends StockDialogFragment> T findFragmentByTag(final Class<T> clz, String tag) {
        return stockActivity.findFragmentByTag(clz, tag);
    }

    protected <T extends StockDialogFragment> void dismissPokerDialog(final Class<T> clz) {
        stockActivity.dismissPokerDialog(clz);
    }

    protected void hideSoftKeyboard() {
        AndroidUtil.hideSoftKeyboard(stockActivity);
    }

    protected void openUrl(String url) {
        AndroidUtil.openUrl(stockActivity, url);
    }

    protected boolean isActivityFinishing() {
        return stockActivity.isFinishing();
    }

    protected void recreateActivity() {
        stockActivity.recreate();
    }

    protected void finishActivity() {
        stockActivity.finish();
    }
}
