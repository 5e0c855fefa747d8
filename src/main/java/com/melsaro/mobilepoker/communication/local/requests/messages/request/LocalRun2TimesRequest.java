/*
 * Carries a Run2TimesState and a scope flag. Unlike LocalRun2TimesData, which holds the state
 * alone, this request tells the service whether the choice is the lobby-wide default or one
 * table's setting.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

/**
 * The run-it-twice choice: from the lobby settings it holds for every table (global), from a
 * table's settings for that table only.
 */
public class LocalRun2TimesRequest extends LocalMessageRequest {

    /**
     * True for a choice from the lobby settings, which covers every table; false for one table's
     * own setting.
     */
    private final boolean global;
    private final Run2TimesState state;

    private LocalRun2TimesRequest(boolean global, Run2TimesState state) {
        super(LocalRequestType.LOCAL_RUN_2_TIMES);
        this.global = global;
        this.state = state;
    }

    public static LocalRun2TimesRequest create(boolean global, Run2TimesState state) {
        return new LocalRun2TimesRequest(global, state);
    }

    public boolean isGlobal() {
        return global;
    }

    public Run2TimesState getState() {
        return state;
    }
}
