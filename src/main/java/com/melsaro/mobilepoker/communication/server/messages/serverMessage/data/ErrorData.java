/*
 * Error record in which the code and text can also be set from the app side through setters. The
 * tournament id and the two extra values stay read-only.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * An error the server reports, or the app raises: its ErrorType code, a text and the values some
 * errors carry.
 */
public class ErrorData {

    private int errorCode;
    private String errorText;
    private int idTournament;
    /**
     * Extra values that only some error codes fill; they are kept as strings.
     */
    private String value2;
    private String value3;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
