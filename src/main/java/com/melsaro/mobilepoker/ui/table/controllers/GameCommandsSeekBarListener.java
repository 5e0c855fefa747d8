/*
 * Carries slider steps from the SeekBar to GameControlsController.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * Receives the moves of the bet slider, as the step it stands on.
 */
public interface GameCommandsSeekBarListener {
    void onProgressChanged(int progress, boolean fromUser);
}
