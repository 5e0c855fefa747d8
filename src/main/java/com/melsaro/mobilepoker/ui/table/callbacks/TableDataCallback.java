/*
 * Declares table-level updates: ring summaries, table information, tournament info and info
 * refreshes. Every method has an empty default, so an implementer overrides only what it needs;
 * PokerTableActivity overrides tableInformation and tournamentInfo.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.FeatureBanner;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

public interface TableDataCallback extends Callback {
    default void onRingSummaryChanged(RingSummariesData ringSummariesData) {

    }

    /**
     * PokerTableActivity also calls this itself when its controllers are initialized, not only
     * when an update arrives.
     */
    default void tableInformation(TableData tableData, PlayerData myPlayerData, PlayerBalanceData playerBalanceData, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
    }

    default void tournamentInfo(TableData tableData, int pausePlayTimer, String seatToGo, List<FeatureBanner> featureBannerList, String emailTemplate) {
    }

    default void updateTableInfoData(TableData tableData) {
    }
}
