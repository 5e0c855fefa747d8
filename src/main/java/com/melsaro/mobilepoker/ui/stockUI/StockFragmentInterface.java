/*
 * Declares the one call that gives a fragment the screen orientation, the poker data and the
 * connection it needs to build its controllers.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;

/**
 * Set-up step of a fragment's controllers, run on each service connection with poker data.
 */
public interface StockFragmentInterface {
    void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection);
}
