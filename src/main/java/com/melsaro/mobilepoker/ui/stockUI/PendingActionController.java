/*
 * Stores at most one Runnable and runs it once when execute is called.
 */
package com.melsaro.mobilepoker.ui.stockUI;

/**
 * Holds one action to run later, for example once a closing drawer has closed. A newer action
 * replaces an older one that has not run yet.
 */
public class PendingActionController {
    private Runnable pendingAction;

    public void postAction(Runnable action) {
        pendingAction = action;
    }

    public void execute() {
        // The slot is cleared before the action runs, so an action that posts a new one keeps it
        // for the next execute, and a repeated execute does nothing.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
