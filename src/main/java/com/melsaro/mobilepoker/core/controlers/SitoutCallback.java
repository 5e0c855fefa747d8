/*
 * Listener called with the active table and the local member's own player data when that member's
 * status on the table changes.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the local member's status on the active table.
 */
public interface SitoutCallback extends Callback {

    void onPlayerStatusChanged(TableData tableData, PlayerData myPlayerData);
}
