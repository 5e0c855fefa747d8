/*
 * Confirms logging out with a two-button dialog built on the shared message layout. Yes runs
 * logout, which tells LogoutUIController to log out, then starts the launcher screen through the
 * hosting StockActivity and closes the dialog. No only dismisses it.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.stockUI.LogoutUIController;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks the player to confirm logging out. Yes logs out and goes back to the launcher.
 */
public class LogoutDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        // The shared message layout; its title and text views are filled in below.
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.logout_title);
        ((TextView) view.findViewById(R.id.message_dialog_text)).setText(R.string.logout_question);
        builder.setPositiveButton(R.string.logout_yes, (dialog, which) -> logout());
        builder.setNegativeButton(R.string.logout_no, (dialog, which) -> dismiss());
        return builder.create();
    }

    /**
     * The steps run in a fixed order: log out, then start the launcher, then close this dialog.
     * The hosting StockActivity is read once and used for the controller and for the launch.
     */
    private void logout() {
        StockActivity activity = getStockActivity();
        new LogoutUIController(activity).logout();
        activity.startPokerActivity(PokerActivityCreator.create(activity, LauncherActivity.class));
        dismiss();
    }
}
