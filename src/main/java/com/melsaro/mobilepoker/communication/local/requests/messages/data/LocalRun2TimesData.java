/*
 * Wraps a single Run2TimesState so that the member's run-it-twice choice can travel as data. The
 * state is fixed at construction and only read afterwards.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

/**
 * The run-it-twice choice the member made.
 */
public class LocalRun2TimesData {

    private final Run2TimesState state;

    public LocalRun2TimesData(Run2TimesState state) {
        this.state = state;
    }

    public Run2TimesState getState() {
        return state;
    }
}
