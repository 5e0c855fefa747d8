/*
 * Wraps the activity's DrawerLayout to lock, open, close and restore its drawers, and tracks which
 * DrawerActor is open. The constructor finds the layout and registers a listener that keeps
 * currentlyOpened up to date and tells the activity of every close. init then sets the lock modes,
 * restoreState reopens a saved drawer once, and destroy removes the listener. Every method does
 * nothing when the activity or the layout is missing, so a screen without drawers can still hold a
 * manager.
 */
package com.melsaro.mobilepoker.ui.drawer;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Opens and closes the drawers of a screen whose layout has a DrawerLayout (R.id.drawer_layout).
 * The two default drawers can also be opened by swiping from their edge; the others only by code.
 * The activity hears when a drawer has finished closing.
 */
public class DrawerManager {
    private final DrawerLayout drawerLayout;
    private final DrawerStateChangedListener listener;
    /**
     * The tracked open drawer, set by openDrawer, restoreState or the opened callback; null when
     * none is tracked.
     */
    private DrawerActor currentlyOpened;
    /**
     * Makes restoreState a one-time step for each manager.
     */
    private boolean stateRestored = false;

    private final DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // A drawer view whose id is not a DrawerActor gives null.
            currentlyOpened = findActor(drawerView.getId());
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            // Cleared only when the closed view is the tracked one, so a close arriving after
            // another drawer opened keeps the newer value.
            if (currentlyOpened != null && currentlyOpened.getViewId() == drawerView.getId()) {
                currentlyOpened = null;
            }
            // Called for every close, whether or not the drawer was tracked.
            listener.onDrawerClosed();
        }
    };

    public DrawerManager(StockActivity stockActivity) {
        // With no activity, both finals are null and every other method returns early; the
        // listener is never registered.
        if (stockActivity == null) {
            drawerLayout = null;
            listener = null;
            return;
        }
        drawerLayout = stockActivity.findViewById(R.id.drawer_layout);
        // This assignment compiles only because StockActivity is a DrawerStateChangedListener, so
        // the activity itself hears the closes.
        listener = stockActivity;
        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(drawerListener);
        }
    }

    /**
     * Lets the user swipe open the default drawers (either may be null); the others stay closed
     * until code opens them.
     */
    public void init(DrawerActor defaultDrawerActor, DrawerActor defaultDrawerActorRight) {
        if (drawerLayout == null) {
            return;
        }
        // Drawers this layout lacks are skipped.
        for (DrawerActor actor : DrawerActor.values()) {
            View drawer = drawerLayout.findViewById(actor.getViewId());
            if (drawer != null) {
                boolean isDefault = actor == defaultDrawerActor || actor == defaultDrawerActorRight;
                // Example: init(FILTERS, null) unlocks FILTERS and locks every other drawer
                // closed. The user cannot swipe a locked drawer open, but openDrawer still can.
                drawerLayout.setDrawerLockMode(isDefault ? DrawerLayout.LOCK_MODE_UNLOCKED
                        : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer);
            }
        }
    }

    /**
     * Reopens, once, the drawer that was open when the screen was saved, if this orientation's
     * layout has it.
     */
    public void restoreState(String drawerActorName, ScreenOrientation screenOrientation) {
        if (stateRestored || drawerLayout == null || TextUtils.isEmpty(drawerActorName)) {
            return;
        }
        // Set before the lookup, so a drawer this layout lacks is not tried again either.
        stateRestored = true;
        // The name must be the name of a DrawerActor constant; valueOf throws
        // IllegalArgumentException otherwise.
        DrawerActor actor = DrawerActor.valueOf(drawerActorName);
        View drawer = drawerLayout.findViewById(actor.getViewId());
        if (drawer != null) {
            // Opens without animation and sets the tracked drawer directly, without waiting for
            // the callback.
            drawerLayout.openDrawer(drawer, false);
            currentlyOpened = actor;
        }
    }

    public void openDrawer(DrawerActor drawerActor) {
        if (drawerLayout == null || drawerActor == null) {
            return;
        }
        View drawer = drawerLayout.findViewById(drawerActor.getViewId());
        if (drawer != null) {
            // Set before opening, so getCurrentlyOpened already reports it while the drawer
            // animates in.
            currentlyOpened = drawerActor;
            drawerLayout.openDrawer(drawer);
        }
    }

    /**
     * Starts closing the open drawer. Returns false when no drawer was open.
     */
    public boolean closeDrawer() {
        if (!isDrawerOpen()) {
            return false;
        }
        // closeDrawers closes every drawer, not only the tracked one; the closed callback clears
        // the tracking later.
        drawerLayout.closeDrawers();
        return true;
    }

    public boolean isDrawerOpen() {
        if (drawerLayout == null) {
            return false;
        }
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            // Checking the id first means DrawerLayout.isDrawerOpen is asked only about drawer
            // views, not the content view.
            if (findActor(child.getId()) != null && drawerLayout.isDrawerOpen(child)) {
                return true;
            }
        }
        return false;
    }

    public DrawerActor getCurrentlyOpened() {
        return currentlyOpened;
    }

    /**
     * Call when the screen ends, so the layout no longer calls back into this manager or the
     * activity.
     */
    public void destroy() {
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
    }

    /**
     * Linear scan over the constants; returns the first match, or null.
     */
    private static DrawerActor findActor(int viewId) {
        for (DrawerActor actor : DrawerActor.values()) {
            if (actor.getViewId() == viewId) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Told when a drawer has finished closing.
     */
    public interface DrawerStateChangedListener {
        /**
         * Fired after any drawer has finished closing.
         */
        void onDrawerClosed();
    }
}
