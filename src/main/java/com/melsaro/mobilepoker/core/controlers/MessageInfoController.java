/*
 * Forwards server broadcasts, questions and government id results to listeners unchanged. It keeps
 * no state and applies no table filter.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * Passes the server's broadcast messages, questions and the government id result.
 */
public class MessageInfoController extends DefaultController<MessageInfoCallback> {

    @Override
    protected void handleBroadcastMessage(MessageInfoData data) {
        dispatchData(callback -> callback.onBroadcastMessage(data));
    }

    @Override
    protected void handleAskQuestion(AskQuestionData data) {
        // The method reference form is not used here because onServerAskQuestion returns a
        // boolean.
        dispatchData(callback -> callback.onServerAskQuestion(data));
    }

    @Override
    protected void handleSubmitGovId(GovIdData data) {
        dispatchData(callback -> callback.onSubmitGovId(data));
    }
}
