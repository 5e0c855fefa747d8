/*
 * The callback gets no position or item, so each listener must already know which row it belongs
 * to.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * Told when a row of a list is clicked.
 */
public interface OnItemClickListener {
    void onClick();
}
