/*
 * Anti-bot controller built with a null activity, in which view setup, question updates and timer
 * cancelling all return without doing anything.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

public class NullAntiBotViewController extends AntiBotViewController {

    public NullAntiBotViewController() {
        super(null);
    }

    @Override
    public void initView() {
        // Do nothing
    }

    @Override
    public void updateData(AntiBotQuestionData antiBotQuestionData) {
        // Do nothing
    }

    @Override
    public void cancelTimer() {
        // Do nothing
    }

}
