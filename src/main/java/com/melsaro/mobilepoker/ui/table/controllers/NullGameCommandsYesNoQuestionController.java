/*
 * Yes/no question controller built with a null activity, in which view setup does nothing and
 * every question passed to onAskQuestion is ignored, so no answer is produced.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;

public class NullGameCommandsYesNoQuestionController extends GameCommandsYesNoQuestionController {

    public NullGameCommandsYesNoQuestionController() {
        super(null);
    }

    @Override
    public void initViews() {
        // Do nothing
    }

    @Override
    public void onAskQuestion(AskQuestionData askQuestionData) {
        // Do nothing
    }

}
