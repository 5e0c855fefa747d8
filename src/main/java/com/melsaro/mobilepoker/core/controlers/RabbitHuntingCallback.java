/*
 * Receives rabbit-hunting events for the active table: an offer with its table data, a request to
 * hide the button, and the player who started hunting.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface RabbitHuntingCallback extends Callback {

    void offerRabbitHunting(TableData tableData);

    void hideRabbitHuntingButton();

    void rabbitHuntingStarted(PlayerData playerData);
}
