/*
 * Keeps at most one install dialog per screen. The showDialog flag survives recreation through
 * initViews and onSaveInstanceState. showInstallFinishedDialog builds the dialog unless one is
 * already showing, and onStop dismisses it and drops it. The install button hands the downloaded
 * package to the system installer through an ACTION_VIEW intent.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Offers to install a downloaded app update. A forced update cannot be put off: its dialog has no
 * "later" button and cannot be cancelled. The dialog is shown at connect time only on screens that
 * enabled it (enableDialog); a finished download shows it on any screen.
 */
public class InstallNewAppUIController {
    private static final String TAG = InstallNewAppUIController.class.getSimpleName();
    private static final String SHOW_DIALOG_KEY = "INSTALL_NEW_APP_SHOW_DIALOG";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private boolean showDialog = false;
    private AlertDialog dialog;

    public void initViews(@Nullable Bundle state) {
        if (state != null) {
            // The saved flag wins. With no saved state, the current value stays, which is false on
            // a new instance.
            showDialog = state.getBoolean(SHOW_DIALOG_KEY, showDialog);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SHOW_DIALOG_KEY, showDialog);
    }

    public boolean shouldShowDialog() {
        return showDialog;
    }

    public void enableDialog() {
        showDialog = true;
    }

    public void showInstallFinishedDialog(StockActivity activity, String filePath, Uri fileUri, boolean force) {
        // Returning here keeps a second download notice from stacking another dialog over the
        // visible one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        PokerLog.d(TAG, "Update downloaded: " + filePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.install_update_title)
                .setMessage(force ? R.string.install_update_forced_message : R.string.install_update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.install_update_install, (d, which) -> install(activity, fileUri));
        if (!force) {
            builder.setNegativeButton(R.string.install_update_later, (d, which) -> d.dismiss());
        }
        dialog = builder.show();
    }

    public void onStop(StockActivity activity) {
        if (dialog != null) {
            // Clearing the reference lets the next showInstallFinishedDialog build a fresh dialog
            // for the restarted activity.
            dialog.dismiss();
            dialog = null;
        }
    }

    private void install(StockActivity activity, Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, APK_MIME_TYPE);
        // The read grant lets the installer open the content Uri, and the new-task flag starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no installer, the failure is only logged, and the dialog has already closed
            // from the button click.
            PokerLog.e(TAG, "No installer for " + fileUri);
        }
    }
}
