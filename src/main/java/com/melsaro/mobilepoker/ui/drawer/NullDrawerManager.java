/*
 * Fills the DrawerManager role on screens that have no drawers. Every call is accepted and
 * ignored, so callers can use it like any other DrawerManager, and it always reports that no
 * drawer is open.
 */
package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * For screens without drawers: nothing opens, and no drawer is ever open.
 */
public class NullDrawerManager extends DrawerManager {

    public NullDrawerManager() {
        // No argument is handed to the base class, and none of the overrides below read base
        // state.
        super(null);
    }

    @Override
    public void init(DrawerActor defaultDrawerActor, DrawerActor defaultDrawerActorRight) {
    }

    @Override
    public void restoreState(String drawerActorName, ScreenOrientation screenOrientation) {
    }

    @Override
    public void openDrawer(DrawerActor drawerActor) {
    }

    @Override
    public boolean closeDrawer() {
        // False tells the caller that no drawer was closed by this call.
        return false;
    }

    @Override
    public boolean isDrawerOpen() {
        return false;
    }

    @Override
    public DrawerActor getCurrentlyOpened() {
        return null;
    }

    @Override
    public void destroy() {
    }
}
