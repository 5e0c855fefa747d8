/*
 * Reads the stored auto re-buy status into a switch and writes every change straight back to the
 * table settings storage. Nothing needs saving on close, and the only button just dismisses.
 */
package com.melsaro.mobilepoker.ui.autoReBuy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;

/**
 * Lets the member turn the automatic re-buy at cash tables on or off; the choice is kept in the
 * table settings.
 */
public class AutoReBuySettingsDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.auto_rebuy_settings_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        TableSettingsPreferenceStorage storage = getStockActivity().getTableSettingsStorage();
        PokerSwitch autoReBuySwitch = view.findViewById(R.id.auto_rebuy_switch);
        // The stored value is set before the listener is attached, so loading it does not write it
        // back.
        autoReBuySwitch.setChecked(storage.getAutoReBuyStatus());
        autoReBuySwitch.setOnChangeListener((buttonView, isChecked) -> storage.putAutoReBuyStatus(isChecked));
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }
}
