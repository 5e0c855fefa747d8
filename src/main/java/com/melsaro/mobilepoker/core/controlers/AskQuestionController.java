/*
 * Forwards every server question to all registered screens as received. Unlike the table
 * controllers, it checks no table id and holds no app state.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;

/**
 * Passes the server's questions to the table, which answers those of the game-command area.
 */
public class AskQuestionController extends DefaultController<AskQuestionCallback> {

    @Override
    protected void handleAskQuestion(AskQuestionData data) {
        dispatchData(callback -> callback.onServerAskQuestion(data));
    }
}
