/*
 * Stores a string resource id with its format arguments and formats them only when asked, so the
 * text uses the Context passed in at that moment.
 */
package com.melsaro.mobilepoker.ui.table.data;

import android.content.Context;

/**
 * One line of a table's history log: a string resource and the arguments of its format, turned
 * into text when the log shows it.
 */
public class LogEvent {

    private final int textResId;
    private final Object[] formatArgs;

    public LogEvent(int textResId, Object... formatArgs) {
        this.textResId = textResId;
        // The varargs array is kept as given, not copied, so later changes to it show up in the
        // text.
        this.formatArgs = formatArgs;
    }

    public String getTextRepresentation(Context context) {
        return context.getString(textResId, formatArgs);
    }
}
