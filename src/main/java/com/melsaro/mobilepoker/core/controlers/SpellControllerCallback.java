package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;

public interface SpellControllerCallback extends Callback {

    void noSpellZoneActivated();

    void onSpellRejected(SpellActivationInfoData data);

    void onSpellActivation(SpellActivatedData data);

    void onSpellExecuted(SpellExecutedData data);

    /**
     * playerId receives the local player's id on the active table, and expirationTime receives its
     * spell seat-change expiry time.
     */
    void onSeatChangeUpdate(int playerId, long expirationTime);
}
