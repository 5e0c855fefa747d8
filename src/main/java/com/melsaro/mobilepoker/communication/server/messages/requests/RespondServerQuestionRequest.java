/*
 * Carries one yes/no answer in a RESPOND_SERVER_QUESTION request. Two create() overloads decide
 * whether a table or tournament id goes with it, and the id is a boxed Integer so that its absence
 * can be null.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Answers a yes/no question that the server asked, by the question's answer id, for a table or a
 * tournament when one is given.
 */
public class RespondServerQuestionRequest extends MessageRequest {

    /**
     * The answer to a yes/no question.
     */
    public enum YesNoResponse {
        YES,
        NO
    }

    private final int answerId;
    private final YesNoResponse response;
    /**
     * The int passed to the three-argument create() is autoboxed, so even 0 stays a given id and
     * is not taken for none.
     */
    private final Integer tableId;

    private RespondServerQuestionRequest(int answerId, YesNoResponse response, Integer tableId) {
        super(RequestType.RESPOND_SERVER_QUESTION);
        this.answerId = answerId;
        this.response = response;
        this.tableId = tableId;
    }

    public static RespondServerQuestionRequest create(int answerId, YesNoResponse response, int tableId) {
        return new RespondServerQuestionRequest(answerId, response, tableId);
    }

    public static RespondServerQuestionRequest create(int answerId, YesNoResponse response) {
        // Without a table the id stays null rather than 0, so readers must check getTableId() for
        // null before unboxing it, or they get a NullPointerException.
        return new RespondServerQuestionRequest(answerId, response, null);
    }

    public int getAnswerId() {
        return answerId;
    }

    public YesNoResponse getResponse() {
        return response;
    }

    /**
     * The table or tournament id, or null when the question belongs to none.
     */
    public Integer getTableId() {
        return tableId;
    }
}
