/*
 * Routes spell messages from the server, and a local seat-change request, to
 * SpellControllerCallback, logging each one. Activation info, activation requests and
 * no-spell-zone notices are forwarded unconditionally. Executed spells are forwarded only when the
 * players their variant requires are present. The hand-history, immunity and waiting messages are
 * only logged. The seat-change update is sent only when the request names the active table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellPlayerData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

public class SpellController extends DefaultController<SpellControllerCallback> {

    private static final String TAG = "SpellController";

    private final PokerData pokerData;

    public SpellController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSpellActivationInfo(SpellActivationInfoData data) {
        PokerLog.d(TAG, "handleSpellActivationInfo: variant " + data.getVariant());
        PokerLog.d(TAG, "handleSpellActivationInfo: error " + data.getError());

        // Every activation-info message is reported as a rejection, whatever its error value. The
        // logged error is not checked here.
        dispatchData(callback -> callback.onSpellRejected(data));
    }

    @Override
    protected void handleSpellExecuted(SpellExecutedData data) {
        PokerLog.d(TAG, "handleSpellExecuted: variant " + data.getVariant());

        // Used only as a found flag: the callback receives the whole message, not this player.
        SpellPlayerData mainSpellPlayer = null;

        switch (data.getVariant()) {
            case SUDDEN_DEATH:
                // Sudden death needs an initiator plus at least one affected player marked as
                // involved in the execution. For example, an empty affected list leaves the flag
                // null, and nothing is sent.
                for (SpellPlayerData affectedPlayer : data.getAffectedPlayers()) {
                    if (affectedPlayer.isInvolvedInSpellExecution()) {
                        mainSpellPlayer = affectedPlayer;
                        break;
                    }
                }

                if (data.getInitiatorPlayer() != null && mainSpellPlayer != null) {
                    dispatchData(callback -> callback.onSpellExecuted(data));
                }
                break;
            case ROTATE_SEATS:
                // Rotate seats checks the isAffected flag instead of involvement and otherwise
                // follows the same rule as sudden death.
                for (SpellPlayerData affectedPlayer : data.getAffectedPlayers()) {
                    if (affectedPlayer.isAffected()) {
                        mainSpellPlayer = affectedPlayer;
                        break;
                    }
                }

                if (data.getInitiatorPlayer() != null && mainSpellPlayer != null) {
                    dispatchData(callback -> callback.onSpellExecuted(data));
                }
                break;
            case ROB_A_PLAYER:
                // Robbing needs an initiator and any affected player, without checking the
                // players' flags.
                if (data.getInitiatorPlayer() != null && !data.getAffectedPlayers().isEmpty()) {
                    dispatchData(callback -> callback.onSpellExecuted(data));
                }
                break;
            case SCAN_SPELLS:
            case SKIP_BLIND_ONCE:
            case RESURRECTION:
                // These variants need only an initiator; affected players are not inspected.
                if (data.getInitiatorPlayer() != null) {
                    dispatchData(callback -> callback.onSpellExecuted(data));
                }
                break;
            default:
                // Variants not listed here are logged, and nothing is dispatched.
                PokerLog.d(TAG, "Unknown spell variant: " + data.getVariant());
                break;

        }
    }

    @Override
    protected void handleSpellExecutedHandHistory() {
        PokerLog.d(TAG, "handleSpellExecutedHandHistory");
    }

    @Override
    protected void handleSpellRejectedByImmunity() {
        PokerLog.d(TAG, "handleSpellRejectedByImmunity");
    }

    @Override
    protected void handleSpellWaitingForTables() {
        PokerLog.d(TAG, "spellWaitingForTables");
    }

    @Override
    protected void handleNoSpellZone(NoSpellZoneData data) {
        PokerLog.d(TAG, "handleNoSpellZone");
        PokerLog.d(TAG, "NoSpellZone - getMinActivePlayersRequiredForSpellUse: " + data.getMinActivePlayersRequiredForSpellUse());
        PokerLog.d(TAG, "NoSpellZone - getNumOfActivePlayers: " + data.getNumOfActivePlayers());

        // The player counts are only logged; the callback gets no arguments.
        dispatchData(SpellControllerCallback::noSpellZoneActivated);
    }

    @Override
    protected void handleActivatedSpellRequest(SpellActivatedData data) {
        PokerLog.d(TAG, "handleActivatedSpellRequest: " + data.getVariant());

        dispatchData(callback -> callback.onSpellActivation(data));
    }

    @Override
    protected void handleLocalSpellSeatChangeActivation(LocalSpellSeatChangeData localSpellSeatChangeData) {
        PokerLog.d(TAG, "handleLocalSpellSeatChangeActivation called");

        // The request's table id is compared with the id in the active table's TableInformation,
        // not with PokerData's active table id.
        if (pokerData.getActiveTable() != null && pokerData.getActiveTable().getTableInformation().getId() == localSpellSeatChangeData.getTableId()) {
            // Inside the lambda the active table is fetched again, so the player id and expiry
            // come from whichever table is active when dispatchData runs the action.
            dispatchData(callback -> callback.onSeatChangeUpdate(pokerData.getActiveTable().getMyPlayerId(), pokerData.getActiveTable().getSpellSeatChangeExpirationTime()));
        }
    }
}
