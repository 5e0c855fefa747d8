/*
 * Declares two dealer bounty events that a registered screen can receive; both carry the table,
 * the bounty ring's data and a player's name.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the dealer bounty events of the active table.
 */
public interface DealerBountyCallback extends Callback {

    void bountyAwarded(TableData tableData, BountyRingData bountyRingData, String playerName);

    void bountyCollected(TableData tableData, BountyRingData bountyRingData, String playerName);
}
