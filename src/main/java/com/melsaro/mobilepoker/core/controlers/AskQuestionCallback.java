/*
 * Gets each server question as the unchanged data object, with no filtering by table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;

/**
 * Receives a question the server asks on the table.
 */
public interface AskQuestionCallback extends Callback {

    void onServerAskQuestion(AskQuestionData data);
}
