/*
 * Shared show and callback plumbing for the club dialogs. show stores the callback and arguments,
 * makes the dialog non-cancelable and adds it under its class's simple name. setCallback finds a
 * dialog by that same tag and gives it a callback again, since the field does not survive
 * recreation. Buttons call close, which leaves dismissing to the callback.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Base of the club dialogs: each is shown under its class name as tag and reports to a
 * ClubDialogCallback. A dialog restored after the activity was recreated gets its callback again
 * through setDialogCallback.
 */
abstract class ClubDialog extends StockAlertDialogFragment implements Dismissable {

    /**
     * A plain field, lost when the fragment is recreated; setCallback must restore it before a
     * button calls close.
     */
    protected ClubDialogCallback callback;

    /**
     * The dialog does not dismiss itself; the callback's onDismiss gets the state, this dialog and
     * its activity.
     */
    protected void close(State state) {
        callback.onDismiss(state, this, getStockActivity());
    }

    static void setCallback(FragmentManager fragmentManager, Class<? extends ClubDialog> dialogClass, ClubDialogCallback callback) {
        // The tag is the simple class name, the same one show uses, so each dialog class has at
        // most one findable instance.
        Fragment fragment = fragmentManager.findFragmentByTag(dialogClass.getSimpleName());
        // instanceof is also false when no fragment has the tag, so nothing happens then.
        if (fragment instanceof ClubDialog) {
            ((ClubDialog) fragment).callback = callback;
        }
    }

    static void show(FragmentManager fragmentManager, ClubDialog dialog, ClubDialogCallback callback, Bundle args) {
        dialog.callback = callback;
        dialog.setArguments(args);
        // Not cancelable: only the dialog's buttons close it, so the callback always hears a
        // State.
        dialog.setCancelable(false);
        try {
            dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        } catch (IllegalStateException ex) {
            // Shown after the state was saved: the dialog is skipped.
            PokerLog.d(dialog.getClass().getSimpleName(), ex.getMessage());
        }
    }
}
