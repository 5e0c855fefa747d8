/*
 * Asks for the notification permission and then runs one callback, whatever the answer. The
 * constructor registers the result launcher, so the handler must be built before the activity is
 * started. requestPermission either launches the system request at once or first posts the
 * rationale dialog, whose continuation launches it.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Asks for the notification permission (Android 13 and later). When the system wants a reason
 * shown first, the rationale dialog comes before the request. Whatever the answer, the callback
 * runs afterwards, so the screen goes on with or without notifications.
 * Must be built before the activity is started, because it registers for the permission result.
 */
public class NotificationPermissionHandler {

    private final StockActivity activity;
    private final Runnable onPermissionAnswered;
    private final ActivityResultLauncher<String> permissionLauncher;

    public NotificationPermissionHandler(StockActivity activity, Runnable onPermissionAnswered) {
        this.activity = activity;
        this.onPermissionAnswered = onPermissionAnswered;
        // The granted flag is ignored: the callback runs on grant and on denial alike.
        this.permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> this.onPermissionAnswered.run());
    }

    /**
     * Checks the current grant without asking the user.
     */
    public boolean isGranted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The rationale dialog is posted, so it is shown once the activity has been created.
     */
    public void requestPermission() {
        // True after an earlier denial without a permanent refusal; the rationale is shown before
        // asking again.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Posting defers the dialog to the main queue, so it is added after the current step,
            // such as onCreate, has finished.
            new Handler(Looper.getMainLooper()).post(() -> NotificationPermissionRationaleDialog.showDialog(
                    activity.getSupportFragmentManager(), this::launchRequest));
        } else {
            // No rationale is needed, so the system dialog opens directly.
            launchRequest();
        }
    }

    private void launchRequest() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
