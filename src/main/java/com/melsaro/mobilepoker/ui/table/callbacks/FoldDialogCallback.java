/*
 * Declares two callbacks, one for each answer the fold dialog offers.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

/**
 * Answer of the fold confirmation dialog: check instead, or fold anyway.
 */
public interface FoldDialogCallback {
    void check();

    void fold();
}
