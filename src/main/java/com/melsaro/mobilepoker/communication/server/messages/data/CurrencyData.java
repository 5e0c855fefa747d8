/*
 * Describes one currency and converts its raw amounts to display text. Every path either divides
 * by getMultiplier and formats through format, or switches to whole chips or big blinds as the
 * caller asks. The symbol is added only on request. The big-blind variant reads the player's
 * display choice from TableSettingsPreferenceStorage on each call.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A currency the server knows. Amounts travel as raw whole numbers; the multiplier says how many
 * raw units make one unit shown to the player (100 for a currency with cents, 1 for chips).
 * Tournament chips come as a currency of their own, flagged tournament.
 */
public class CurrencyData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String symbol;
    /**
     * A zero or negative value is read as 1 by getMultiplier, so it is never used as a zero
     * divisor.
     */
    private int multiplier;
    private boolean tournament;
    private long depositMin;
    private long depositMax;
    private long withdrawMin;
    private long withdrawMax;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * A multiplier the server left out counts as 1.
     */
    public int getMultiplier() {
        return multiplier > 0 ? multiplier : 1;
    }

    public boolean isTournament() {
        return tournament;
    }

    public long getDepositMin() {
        return depositMin;
    }

    public long getDepositMax() {
        return depositMax;
    }

    public long getWithdrawMin() {
        return withdrawMin;
    }

    public long getWithdrawMax() {
        return withdrawMax;
    }

    /**
     * A raw amount in the units the player sees: 1250 with multiplier 100 gives 12.5.
     */
    public double getRealValue(long value) {
        return getUserFriendlyValueAsNumber(value);
    }

    public double getUserFriendlyValueAsNumber(double value) {
        return value / getMultiplier();
    }

    /**
     * A raw amount as text, with the currency's symbol in front.
     */
    public String getUserFriendlyValue(double value) {
        return getUserFriendlyValue(value, true);
    }

    /**
     * A raw amount as text: at most two decimals, '.' as separator, no grouping, so the text can
     * be read back as a number. The symbol is put in front only when showSymbol is set.
     */
    public String getUserFriendlyValue(double value, boolean showSymbol) {
        // Example: 1999 with multiplier 100 gives 19.99, and "$19.99" with symbol "$". 1000 gives
        // "10", because a zero fraction is dropped.
        String number = format(getUserFriendlyValueAsNumber(value));
        if (showSymbol && symbol != null && !symbol.isEmpty()) {
            return symbol + number;
        }
        return number;
    }

    /**
     * Tournament chips are shown as whole chips, any other currency as its plain value, both
     * without a symbol.
     */
    public String getUserFriendlyValueWitRespectToTournament(double value) {
        if (tournament) {
            // This uses the raw value without dividing by the multiplier, and Math.round rounds
            // half up, so 12.5 gives "13".
            return String.valueOf(Math.round(value));
        }
        return getUserFriendlyValue(value, false);
    }

    /**
     * As getUserFriendlyValueWitRespectToTournament(double), but counted in big blinds (twice the
     * given small blind) when the player chose that display for this kind of table.
     */
    public String getUserFriendlyValueWitRespectToTournament(double value, long blind, Context context) {
        // A new storage object is created on each call, so the latest stored choice is always
        // used. Tournament and ring tables have separate choices.
        TableSettingsPreferenceStorage storage = new TableSettingsPreferenceStorage(context);
        boolean inBigBlinds = tournament ? storage.getBBsTournamentStatus() : storage.getBBsRingStatus();
        // A blind of zero or less falls back to the plain text, which also avoids dividing by
        // zero.
        if (!inBigBlinds || blind <= 0) {
            return getUserFriendlyValueWitRespectToTournament(value);
        }
        // Both amounts are raw, so the multiplier cancels out. Example: value 500 with blind 25
        // gives 500 / 50 = 10, a whole number shown with amount_in_bb. Value 530 gives 10.6, shown
        // with amount_in_bb_float.
        double bigBlinds = value / (2.0 * blind);
        if (bigBlinds == Math.rint(bigBlinds)) {
            return context.getString(R.string.amount_in_bb, (int) bigBlinds);
        }
        return context.getString(R.string.amount_in_bb_float, (float) bigBlinds);
    }

    /**
     * The ante as shown beside the blinds.
     */
    public String getAnteTitle(long ante, boolean showSymbol) {
        if (tournament) {
            // A tournament ante is shown as the raw number with no symbol, whatever showSymbol
            // says.
            return String.valueOf(ante);
        }
        return getUserFriendlyValue(ante, showSymbol);
    }

    private static String format(double value) {
        // The format is built on each call. Locale.US symbols keep '.' as the separator on any
        // device locale, and "0.##" rounds to two places and drops a zero fraction.
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }
}
