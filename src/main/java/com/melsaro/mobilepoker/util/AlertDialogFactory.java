/*
 * Picks the title and message of a standard alert by its tag and shows the alert through
 * AlertDialogFragment with an OK button. The tag also names the fragment, so while an alert with
 * that tag is showing, a second call shows nothing.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;

/**
 * The app's standard alerts, each known by its tag.
 */
public final class AlertDialogFactory {
    public static final String NO_NETWORK_TAG = "AlertDialogFactory.NoNetwork";
    /**
     * No branch checks for this tag; it reaches the general error through the else.
     */
    public static final String GENERAL_ERROR = "AlertDialogFactory.GeneralError";

    private AlertDialogFactory() {
    }

    /**
     * Shows the alert of the tag; a tag with no alert of its own shows the general error.
     */
    public static void showDialog(Context context, String tag, FragmentManager fragmentManager) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        if (NO_NETWORK_TAG.equals(tag)) {
            builder.setTitle(context.getString(R.string.no_network_title));
            builder.setMessage(context.getString(R.string.no_network_message));
        } else {
            builder.setTitle(context.getString(R.string.general_error_title));
            builder.setMessage(context.getString(R.string.general_error_message));
        }
        builder.setPositiveBtnString(android.R.string.ok);
        // showDialog also does nothing once the fragment manager has saved its state.
        builder.build().showDialog(fragmentManager, tag);
    }
}
