/*
 * Listener that PlayerCallTimeController calls with the active table when its players' call-time
 * state changes.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Told when the call-time state of the active table's players changed.
 */
public interface PlayerCallTimeCallback extends Callback {

    void onPlayersCallTimeStatusChanged(TableData tableData);
}
