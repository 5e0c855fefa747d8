/*
 * Cross-fades an information box against the table container with their ViewPropertyAnimators,
 * over the same duration. endAnimations only resets the table, so a caller that ends the box's
 * fade as well has to handle the box itself.
 */
package com.melsaro.mobilepoker.util;

import android.view.View;

/**
 * Shows and hides the information boxes over the table: a box fades in while the table dims,
 * and fades out while the table comes back.
 */
public final class TableAnimationUtil {
    private static final float DIMMED_TABLE_ALPHA = 0.6f;

    private TableAnimationUtil() {
    }

    public static void animateInformation(boolean show, View information, View tableContainer, long duration) {
        // Both running fades are cancelled first, so a show that arrives in the middle of a hide
        // starts from a known state.
        information.animate().cancel();
        tableContainer.animate().cancel();
        if (show) {
            information.setVisibility(View.VISIBLE);
            // The box always fades in from fully transparent, even when a hide was half done.
            information.setAlpha(0f);
            // Clears the end action so that the box is not set to GONE when this fade ends.
            information.animate().alpha(1f).setDuration(duration).withEndAction(null);
            tableContainer.animate().alpha(DIMMED_TABLE_ALPHA).setDuration(duration);
        } else {
            information.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> information.setVisibility(View.GONE));
            tableContainer.animate().alpha(1f).setDuration(duration);
        }
    }

    /**
     * Stops the table's animation and shows it undimmed.
     */
    public static void endAnimations(View tableContainer) {
        tableContainer.animate().cancel();
        tableContainer.setAlpha(1f);
    }
}
