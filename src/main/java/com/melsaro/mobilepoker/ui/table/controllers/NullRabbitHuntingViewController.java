/*
 * Rabbit-hunting controller that ignores every call it overrides, from view setup and request
 * announcements to hunting results and state reset; null goes to the parent constructor.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullRabbitHuntingViewController extends RabbitHuntingViewController {
    public NullRabbitHuntingViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void announceRabbitHuntingRequest(PlayerData player) {

    }

    @Override
    public void handleRabbitHunting(TableData tableData) {

    }

    /**
     * This class holds no fields, so there is nothing here to clear.
     */
    @Override
    public void resetState() {

    }
}
