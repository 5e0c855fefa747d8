/*
 * Listener for three separate server notices: broadcast messages, questions and the government id
 * submission result. Only the question method returns a value.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * Receives the server's broadcast messages, questions and the government id result.
 */
public interface MessageInfoCallback extends Callback {

    void onBroadcastMessage(MessageInfoData data);

    /**
     * Returns true when the question was shown; false leaves it to the table.
     */
    boolean onServerAskQuestion(AskQuestionData data);

    /**
     * Receives the GovIdData sent back for a government id submission.
     */
    void onSubmitGovId(GovIdData data);
}
