/*
 * Sends each debug, info or error line to logcat and, once a file is set, appends a timestamped
 * copy of the line to that file. setLogFile and write are both static synchronized, so they share
 * the class lock over logFile. A line written while the file changes therefore goes wholly to the
 * old file or wholly to the new one.
 */
package com.melsaro.mobilepoker.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: every line goes to android.util.Log and, once a log file is set, is also appended
 * to that file, which the debug screen can share.
 */
public final class PokerLog {
    private static File logFile;

    private PokerLog() {
    }

    /**
     * Starts appending every later line to the file; null stops it.
     */
    public static synchronized void setLogFile(File file) {
        logFile = file;
        // Creates the missing parent directories so that the first append can open the file. A
        // bare file name has no parent and is used as it is.
        if (file != null && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
    }

    public static void d(String tag, String message) {
        // String.valueOf hands logcat the text "null" instead of a null message. The file copy
        // gets the same text through string concatenation.
        Log.d(tag, String.valueOf(message));
        write("D", tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        write("I", tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        write("E", tag, message);
    }

    private static synchronized void write(String level, String tag, String message) {
        if (logFile == null) {
            return;
        }
        // Each file line reads "time level/tag: message", with the local time to the millisecond,
        // e.g. "... 12:00:00.250 E/Net: closed".
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The file is opened in append mode and closed after every line, so each line is flushed
        // before write returns. A failure is reported to logcat only: that line is missing from
        // the file, and the caller never sees the exception.
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            writer.println(time + " " + level + "/" + tag + ": " + message);
        } catch (IOException e) {
            Log.e("PokerLog", "Cannot write the log file " + logFile, e);
        }
    }
}
