/*
 * The choices a club dialog or the club popup reports to onDismiss.
 */
package com.melsaro.mobilepoker.ui.joinclub;

/**
 * The choice a club dialog was closed with.
 */
public enum State {
    JOIN,
    TRY_AGAIN,
    LEAVE,
    CLOSE
}
