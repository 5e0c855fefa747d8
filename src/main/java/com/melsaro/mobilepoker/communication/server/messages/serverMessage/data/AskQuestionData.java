/*
 * Serializable question holding its text, button labels, display mode and answer time, with
 * getters only for the server's values. questionReceivedTimeInMillis is the one field with a
 * setter, so the client can stamp when the question arrived, in milliseconds by its name. A reader
 * can then measure the time to answer from that stamp together with timeForAnswer.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import java.io.Serializable;

/**
 * A yes/no question the server puts to the player, shown as a dialog or in the game commands.
 */
public class AskQuestionData implements Serializable {

    /**
     * Id to quote when the member answers.
     */
    private int answerId;
    private int tableId;
    private int tournamentId;
    private String question;
    private String yesText;
    private String noText;
    private DisplayMode displayMode;
    private long timeForAnswer;
    /**
     * Stays 0 until setQuestionReceivedTimeInMillis is called.
     */
    private long questionReceivedTimeInMillis;

    public int getAnswerId() {
        return answerId;
    }

    public int getTableId() {
        return tableId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getQuestion() {
        return question;
    }

    public String getYesText() {
        return yesText;
    }

    public String getNoText() {
        return noText;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public long getTimeForAnswer() {
        return timeForAnswer;
    }

    public long getQuestionReceivedTimeInMillis() {
        return questionReceivedTimeInMillis;
    }

    public void setQuestionReceivedTimeInMillis(long questionReceivedTimeInMillis) {
        this.questionReceivedTimeInMillis = questionReceivedTimeInMillis;
    }

    /**
     * Where the question shows: in its own dialog or in place of the table's game commands.
     */
    public enum DisplayMode {
        DIALOG,
        GAME_COMMANDS
    }
}
