/*
 * Bundles a table id, a question id and the chosen answer index into one request of type
 * ANTI_BOT_QUESTION. create() is the only way to build it and stores the three ints unchecked.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The answer picked to the server's anti-bot question: the index of the answer in the question's
 * list.
 */
public class AntiBotAnswerRequest extends MessageRequest {

    private final int tableId;
    private final int questionId;
    /**
     * An index into the question's answer list, not an answer id, so it depends on the order in
     * which the answers were listed.
     */
    private final int answer;

    private AntiBotAnswerRequest(int tableId, int questionId, int answer) {
        super(RequestType.ANTI_BOT_QUESTION);
        this.tableId = tableId;
        this.questionId = questionId;
        this.answer = answer;
    }

    public static AntiBotAnswerRequest create(int tableId, int questionId, int answer) {
        return new AntiBotAnswerRequest(tableId, questionId, answer);
    }
}
