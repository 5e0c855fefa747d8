/*
 * Shows a toast with the given text and duration from any context in one static call; the class
 * cannot be instantiated.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the app's short messages.
 */
public final class PokerToast {

    private PokerToast() {
    }

    /**
     * The duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
