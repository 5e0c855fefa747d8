/*
 * Listener given true when hand-for-hand play starts and false when it ends.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Told when hand-for-hand play starts or ends on the active tournament table.
 */
public interface HandForHandCallback extends Callback {

    void onHandForHandChanged(boolean isEnabled);
}
