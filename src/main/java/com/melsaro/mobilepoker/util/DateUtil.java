/*
 * Converts dates and durations to text. Each call makes new SimpleDateFormat objects, which hold
 * state while parsing and formatting, so the methods can be called from any thread.
 */
package com.melsaro.mobilepoker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and time texts.
 */
public final class DateUtil {
    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * Turns a MM/dd/yyyy date, as the date fields show it, into the server's yyyy-MM-dd form.
     * A text that is not such a date is returned unchanged.
     */
    public static String createServerDateFromMMddYYYY(String date) {
        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Strict parsing rejects a month 13 or a day 32 instead of rolling it into the next month
        // or year, so such text comes back unchanged.
        input.setLenient(false);
        try {
            Date parsed = input.parse(date);
            return new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String millisToDateTime(long millis) {
        // Uses the device's locale and default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A countdown text: mm:ss, with the hours in front when there are any or when showHours is set.
     */
    public static String printDifference(long millis, boolean showHours) {
        // Negative durations show as zero: -5000 gives "00:00".
        long positive = Math.max(0, millis);
        // Hours are not wrapped at 24: 3,725,000 ms is 1 h 2 min 5 s, giving "01:02:05", and 100
        // hours gives "100:00:00".
        long hours = TimeUnit.MILLISECONDS.toHours(positive);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(positive) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(positive) % 60;
        if (hours > 0 || showHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        // 125,000 ms gives "02:05".
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
