/*
 * Receives online-player statistics, which PlayerOnlineController passes on unchanged with no
 * filtering by table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

public interface PlayerOnlineCallback extends Callback {

    void playerOnline(StatsPlayerOnlineData data);
}
