/*
 * Non-cancelable dialog about the notification permission, with one OK button that calls the
 * caller's Callback and then dismisses. showDialog reuses a dialog already held by the fragment
 * manager under TAG, sets the callback on it, and shows it only when it is not yet added, so
 * repeated calls never stack copies.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.PokerLog;

public class NotificationPermissionRationaleDialog extends StockAlertDialogFragment {

    public static final String TAG = NotificationPermissionRationaleDialog.class.getSimpleName();

    /**
     * Set by showDialog before the dialog is shown.
     */
    private Callback callback;

    @Override
    protected int getLayout() {
        return R.layout.notification_permission_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerButton okButton = view.findViewById(R.id.button_ok);
        okButton.setOnClickListener(okBtnView -> {
            // The callback runs before dismiss, while the dialog is still attached.
            callback.onDismiss();
            dismiss();
        });

        return builder.create();
    }

    public static void showDialog(FragmentManager fragmentManager, Callback callback) {
        // Rejects a null callback early, because the OK button calls it without a check.
        if(callback == null) throw new IllegalStateException("Callback must not be null.");

        NotificationPermissionRationaleDialog notificationPermissionRationaleDialog = (NotificationPermissionRationaleDialog)
                fragmentManager.findFragmentByTag(TAG);

        if (null == notificationPermissionRationaleDialog) {
            notificationPermissionRationaleDialog = new NotificationPermissionRationaleDialog();
        }
        notificationPermissionRationaleDialog.setListener(callback);
        notificationPermissionRationaleDialog.setCancelable(false);

        if(!notificationPermissionRationaleDialog.isAdded()) {
            // Errors from show, such as one thrown after the fragment manager has saved its state,
            // are only logged.
            try {
                notificationPermissionRationaleDialog.show(fragmentManager, TAG);
            } catch (Exception ex) {
                PokerLog.d(TAG, ex.getMessage());
            }
        }
    }

    private void setListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDismiss();
    }
}
