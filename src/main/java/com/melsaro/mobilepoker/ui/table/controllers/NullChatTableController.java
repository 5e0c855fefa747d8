/*
 * Chat table controller built with a null activity, in which both view setup and the visibility
 * update do nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullChatTableController extends ChatTableController {

    public NullChatTableController() {
        super(null);
    }

    @Override
    public void initViews() {
        //Do nothing
    }

    /**
     * Table, player and settings data are ignored, so chat visibility is never changed by this
     * class.
     */
    @Override
    public void setVisibility(TableData tableData, PlayerData myPlayer, SettingsData settingsData) {
        // do nothing
    }

}
