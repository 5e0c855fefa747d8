/*
 * Lets a callback close a club dialog or the club popup through the same dismiss call.
 */
package com.melsaro.mobilepoker.ui.joinclub;

/**
 * A club dialog or popup that its callback closes.
 */
public interface Dismissable {
    void dismiss();
}
