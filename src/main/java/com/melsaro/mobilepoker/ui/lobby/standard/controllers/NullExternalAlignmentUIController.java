/*
 * Passes a null activity to the parent and overrides init and updateVisibility to do nothing, so
 * no view is touched.
 */
package com.melsaro.mobilepoker.ui.lobby.standard.controllers;

public class NullExternalAlignmentUIController extends ExternalAlignmentUIController {
    public NullExternalAlignmentUIController() {
        super(null);
    }

    @Override
    public void init() {
        // empty
    }

    @Override
    public void updateVisibility(boolean visible) {
        // empty
    }
}
