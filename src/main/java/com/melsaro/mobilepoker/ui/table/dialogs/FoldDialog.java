/*
 * Asks whether to check instead of folding, passing the choice to the callback and closing the
 * dialog either way.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback;

public class FoldDialog extends StockAlertDialogFragment {

    public static String TAG = "FoldDialog";

    /**
     * A plain field set through the setter; when it is null, both buttons only dismiss.
     */
    private FoldDialogCallback foldDialogCallback;

    public void setFoldDialogCallback(FoldDialogCallback foldDialogCallback) {
        this.foldDialogCallback = foldDialogCallback;
    }

    @Override
    protected Dialog onDialogViewCreated(View v, AlertDialog.Builder builder, Bundle savedInstanceState) {
        View foldCheckBtn = v.findViewById(R.id.foldDialogCheckBtn);
        // The callback runs before dismiss, so it acts while the dialog is still shown.
        foldCheckBtn.setOnClickListener(view -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.check();
            }
            dismiss();
        });

        View foldBtn = v.findViewById(R.id.foldDialogFoldBtn);
        foldBtn.setOnClickListener(view -> {
            if (foldDialogCallback != null) {
                foldDialogCallback.fold();
            }
            dismiss();
        });
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.fold_dialog;
    }
}
