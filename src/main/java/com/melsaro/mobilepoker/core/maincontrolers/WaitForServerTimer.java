/*
 * Gives the server a fixed time to answer: start posts a one-shot timeout on the main looper, and
 * stop removes it, so the callback runs on the main thread only if stop does not come first. The
 * pending Runnable is the only state, and the timeout clears it before calling back.
 */
package com.melsaro.mobilepoker.core.maincontrolers;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits for the server: once started, it calls its callback on the main thread when the wait time
 * passes before it is stopped.
 */
public class WaitForServerTimer {

    /**
     * The wait, in milliseconds, of a timer made without one.
     */
    public static final int DEFAULT_WAIT_TIME = 30000;

    private final int waitTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a timeout is posted, so stop after a timeout that already fired does
     * nothing.
     */
    private Runnable timeout;

    public WaitForServerTimer() {
        this(DEFAULT_WAIT_TIME);
    }

    /**
     * @param waitTime the wait in milliseconds.
     */
    public WaitForServerTimer(int waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * Starts the wait; a wait already running is replaced.
     */
    public void start(ServerErrorCallback errorCallback) {
        // Each start builds a new Runnable, so the old one must be removed first or both would
        // fire.
        stop();
        timeout = () -> {
            timeout = null;
            errorCallback.onServerError();
        };
        handler.postDelayed(timeout, waitTime);
    }

    /**
     * Ends the wait, if one runs: its callback is not called.
     */
    public void stop() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
    }

    /**
     * Called when the server did not answer within the wait.
     */
    public interface ServerErrorCallback {
        void onServerError();
    }
}
