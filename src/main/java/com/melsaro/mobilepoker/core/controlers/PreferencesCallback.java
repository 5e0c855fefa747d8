/*
 * Receives, from PreferencesController, player notes and colours keyed by integer id with the
 * active table's anonymity flag. It also receives the run-twice state with that table's enabled
 * and always-on flags.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

import java.util.LinkedHashMap;

public interface PreferencesCallback extends Callback {

    void onNotesUpdated(LinkedHashMap<Integer, String> playerNotes,
                        LinkedHashMap<Integer, String> playerColors,
                        boolean isAnonymous);

    void onR2TimesChanged(Run2TimesState run2TimesState, boolean enabled, boolean alwaysON);
}
