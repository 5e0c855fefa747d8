/*
 * An ImmersiveModeController built with a null activity. init, onResume and the layout callback do
 * nothing, so the window flags are never changed.
 */
package com.melsaro.mobilepoker.ui.stockUI;

public class NullImmersiveModeController extends ImmersiveModeController {
    public NullImmersiveModeController() {
        super(null);
    }

    @Override
    public void init(boolean isImmersiveMode) {
        // No Op
    }

    @Override
    public void onResume() {
        // No Op
    }

    @Override
    public void onGlobalLayout() {
        // No Op
    }
}
