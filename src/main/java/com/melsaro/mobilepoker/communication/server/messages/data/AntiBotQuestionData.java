/*
 * Read-only holder of one anti-bot question. Only getters are offered, so the values stay as
 * received.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.List;

/**
 * A check the server puts to a seated player to tell a person from a program: a question, the
 * answers to pick from and the seconds left to answer.
 */
public class AntiBotQuestionData {
    private int id;
    private int tableId;
    private String question;
    private List<String> answers;
    /**
     * This is a plain count with no unit conversion here; any countdown is run by the caller.
     */
    private int timeToAnswer;

    public int getId() {
        return id;
    }

    public int getTableId() {
        return tableId;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public int getTimeToAnswer() {
        return timeToAnswer;
    }
}
