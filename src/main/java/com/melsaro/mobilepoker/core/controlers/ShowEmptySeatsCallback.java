/*
 * Listener that ShowEmptySeatsController calls with what a redraw of the active table uses: the
 * table, the member's balance in its currency, the settings, the server HTTP value and the
 * customized settings.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Told when showing empty seats was switched, to redraw the active table.
 */
public interface ShowEmptySeatsCallback extends Callback {

    void onShowEmptySeatsChanged(TableData tableData, PlayerBalanceData playerBalanceData, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData);
}
