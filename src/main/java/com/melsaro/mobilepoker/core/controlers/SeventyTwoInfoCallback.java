/*
 * Listener that SeventyTwoInfoController calls with the 7-2 side game message of the active table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoInfoData;

/**
 * Receives the 7-2 side game info of the active table.
 */
public interface SeventyTwoInfoCallback extends Callback {

    void onSeventyTwoInfo(SeventyTwoInfoData seventyTwoInfoData);
}
