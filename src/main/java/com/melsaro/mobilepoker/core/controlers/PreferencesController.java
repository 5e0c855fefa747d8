/*
 * Combines incoming member preferences and local run-twice changes with flags from the active
 * table's summaries, and forwards them through PreferencesCallback. Both handlers need an active
 * table. With none, the message is dropped and nothing is dispatched.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class PreferencesController extends DefaultController<PreferencesCallback> {

    private final PokerData pokerData;

    public PreferencesController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
        // The anonymity flag is taken from whichever table is active when the preferences arrive,
        // not from a table named in the message.
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable != null) {
            dispatchData(
                    callback -> callback.onNotesUpdated(data.getPlayerNotes(), data.getPlayerColors(),
                            activeTable.getTableSummariesData().isAnonymous()));
        }
    }

    @Override
    protected void handleLocalRun2Times(LocalRun2TimesData data) {
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable != null) {
            // Only the state comes from the local request. The enabled and always-on flags are
            // read from the active table's summaries when the action runs.
            dispatchData(
                    callback -> callback.onR2TimesChanged(data.getState(),
                            activeTable.getTableSummariesData().isEnabledR2T(),
                            activeTable.getTableSummariesData().isR2TAlwaysON()));
        }
    }
}
