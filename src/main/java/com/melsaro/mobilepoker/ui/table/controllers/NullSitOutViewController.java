/*
 * Sit-out controller that neither sets up a view nor reacts to table or own-player updates; null
 * is passed to the parent constructor.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullSitOutViewController extends SitOutViewController {
    public NullSitOutViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    /**
     * Neither argument is read, so either may be null.
     */
    @Override
    public void updateState(TableData tableData, PlayerData myPlayer) {

    }
}
