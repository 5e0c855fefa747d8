/*
 * Read-only: a table id, a time stamp as a long, and the seconds until the game resumes by itself.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * The game of a table paused: when, and in how many seconds it resumes by itself.
 */
public class GamePauseData {

    private int idTable;
    private long time;
    private int autoResumeInSeconds;

    public int getIdTable() {
        return idTable;
    }

    public long getTime() {
        return time;
    }

    public int getAutoResumeInSeconds() {
        return autoResumeInSeconds;
    }
}
