/*
 * Builds a looping two-frame animation from two theme images. A view using it as its background
 * alternates between them every half second once the holder calls start().
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.graphics.drawable.AnimationDrawable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;

/**
 * The "I'm back" button's background: it flashes between its plain and its lit image until the
 * player returns.
 */
public class ImBackFlashingAnimationDrawable extends AnimationDrawable {

    /**
     * Each frame shows for 500 ms, so one full plain-to-lit cycle takes one second.
     */
    private static final int FRAME_DURATION = 500;

    public ImBackFlashingAnimationDrawable(ThemeManager themeManager) {
        addFrame(themeManager.getDrawable(R.drawable.leave_table_sitout_iam_back), FRAME_DURATION);
        addFrame(themeManager.getDrawable(R.drawable.leave_table_sitout_iam_back_on), FRAME_DURATION);
        // Not one-shot: the frames repeat until stop() is called, instead of halting on the lit
        // image.
        setOneShot(false);
    }
}
