/*
 * Callback that receives the server's answer on a table password.
 */
package com.melsaro.mobilepoker.core.controlers;

/**
 * Receives the server's answer on a table password.
 */
public interface CheckPasswordCallback extends Callback {

    void onPasswordChecked(boolean isValid, int tableId, int tournamentId);
}
