/*
 * Declares the calls a screen uses to open a drawer for a given DrawerActor and to close whichever
 * drawer is open.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.ui.drawer.DrawerActor;

/**
 * Opens and closes the screen's side drawers.
 */
public interface DrawerHandler {
    /**
     * Returns true when a drawer was open and starts closing.
     */
    boolean closeDrawer();

    void openDrawer(DrawerActor drawerActor);
}
