/*
 * Runs a server wait timer and shows a blocking server error dialog. init creates the timer, with
 * a default or a given wait time, and must run before start, which hands the error callback to the
 * timer, or stop, which stops it and dismisses any error dialog still held. showError shows the
 * dialog unless the activity is finishing; its OK button can send a LocalKillAppRequest.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.core.maincontrolers.WaitForServerTimer;

public class WaitForServerController extends StockUIController {

    private WaitForServerTimer waitForServerTimer;

    /**
     * Set by createServerErrorDialog, so stop can dismiss the latest dialog even though showError
     * keeps only a local reference.
     */
    private AlertDialog serverErrorDialog;

    public WaitForServerController(StockActivity activity) {
        super(activity);
    }

    public void init() {
        waitForServerTimer = new WaitForServerTimer();
    }

    public void init(int waitTime) {
        waitForServerTimer = new WaitForServerTimer(waitTime);
    }

    public void showError(StockActivity activity) {
        showError(activity, true);
    }

    public void showError(StockActivity activity, boolean sendKillAppMessageOnOkClick) {
        try {
            if (!activity.isFinishing()) {
                AlertDialog serverErrorDialog = createServerErrorDialog(activity, sendKillAppMessageOnOkClick);
                serverErrorDialog.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog goes to Crashlytics instead of
            // reaching the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void start(WaitForServerTimer.ServerErrorCallback errorCallback) {
        waitForServerTimer.start(errorCallback);
    }

    public void stop() {
        waitForServerTimer.stop();

        if (serverErrorDialog != null) {
            serverErrorDialog.dismiss();
        }
    }

    private AlertDialog createServerErrorDialog(Context context, boolean sendKillAppMessageOnOkClick) {
        serverErrorDialog = new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.server_error_dialog_message))
                .setTitle(context.getResources().getString(R.string.server_error_title))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();

                    // The kill request is sent only when the flag is set, and the one-argument
                    // showError sets it to true. The dialog is not cancelable, so back presses and
                    // outside taps do not close it.
                    if (sendKillAppMessageOnOkClick) {
                        uiMessageSender.sendLocalMessage(LocalKillAppRequest.create());
                    }
                })
                .setCancelable(false)
                .create();

        return serverErrorDialog;
    }
}
