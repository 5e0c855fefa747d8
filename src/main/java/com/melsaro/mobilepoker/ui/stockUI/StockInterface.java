/*
 * Contract for screens that create their UI controllers for an orientation and later initialize
 * them with connected game data.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;

public interface StockInterface {
    void createControllers(ScreenOrientation screenOrientation);

    void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection);
}
