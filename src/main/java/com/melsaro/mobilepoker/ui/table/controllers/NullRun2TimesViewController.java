/*
 * Run-twice controller whose only overridden method ignores state updates; the parent constructor
 * receives null.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

public class NullRun2TimesViewController extends Run2TimesViewController {
    public NullRun2TimesViewController() {
        super(null);
    }

    /**
     * The state and both flags are dropped unread.
     */
    @Override
    public void updateState(Run2TimesState run2TimesState, boolean active, boolean r2tAlwaysOn) {

    }
}
