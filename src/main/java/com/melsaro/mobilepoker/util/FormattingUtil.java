/*
 * Formats the app's numbers, and reads them back, with fixed US symbols, so the decimal point and
 * the grouping comma do not depend on the device's locale. Each method depends only on its
 * argument.
 */
package com.melsaro.mobilepoker.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts: plain values with at most two decimals and digit grouping, order numbers, and
 * the value back from a shown text.
 */
public final class FormattingUtil {

    private FormattingUtil() {
    }

    /**
     * 1234.5 gives "1,234.5"; 10 gives "10".
     */
    public static String getFormattedValue(double value) {
        // Keeps at most two decimals, rounded half-even by DecimalFormat's default: 0.125 gives
        // "0.12".
        DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    /**
     * Reads the number in a shown value, ignoring currency signs, grouping and other letters:
     * "$1,234.50" gives 1234.5. Throws NumberFormatException when the text holds no number.
     */
    public static double getValueFromString(String text) {
        // Only digits, '.', '+' and '-' survive, so a sign is kept: "-$12.00" gives -12.0.
        String number = text.replaceAll("[^0-9.+-]", "");
        return Double.parseDouble(number);
    }

    /**
     * 1 gives "1st", 2 "2nd", 3 "3rd", 11 "11th", 22 "22nd".
     */
    public static String formatOrderNumber(int number) {
        // Math.abs lets negatives follow the same rule: -1 gives "-1st".
        int lastTwo = Math.abs(number) % 100;
        String suffix;
        // Eleven to thirteen take "th" even inside larger numbers: 112 gives "112th", while 101
        // gives "101st".
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else {
            switch (lastTwo % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
            }
        }
        return number + suffix;
    }
}
