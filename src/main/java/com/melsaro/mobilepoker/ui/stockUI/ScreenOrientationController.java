/*
 * Maps the activity's current configuration to a ScreenOrientation.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Reads the orientation the activity is created in from its current configuration.
 */
public class ScreenOrientationController {

    public ScreenOrientation getScreenOrientation(Activity activity) {
        // Only ORIENTATION_LANDSCAPE gives landscape. Portrait and any other configuration value,
        // such as undefined, fall through to portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenOrientation.REGULAR_LANDSCAPE;
        }
        return ScreenOrientation.REGULAR_PORTRAIT;
    }
}
