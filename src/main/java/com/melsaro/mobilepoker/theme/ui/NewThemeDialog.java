/*
 * Shows the shared message layout with the new theme's name, taken from the Serializable argument
 * that makeBundle stores. The positive button opens ChangeSkinActivity through the stock
 * activity's poker launcher and closes the dialog. The negative button only closes it, using the
 * install-update "later" label.
 */
package com.melsaro.mobilepoker.theme.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Announces a new theme and offers to open the theme choice.
 */
public class NewThemeDialog extends StockAlertDialogFragment {
    private static final String THEME = "theme";

    /**
     * The bundle must be set as the fragment's arguments, because onDialogViewCreated reads the
     * theme back with requireArguments and takes its name.
     */
    public static Bundle makeBundle(PokerTheme pokerTheme) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(THEME, pokerTheme);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(THEME);
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.new_theme_title);
        ((TextView) view.findViewById(R.id.message_dialog_text))
                .setText(getString(R.string.new_theme_message, pokerTheme.getName()));
        builder.setPositiveButton(R.string.new_theme_show, (dialog, which) -> {
            // Opening the theme list does not apply the new theme; the member makes the choice
            // there.
            getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), ChangeSkinActivity.class));
            dismiss();
        });
        builder.setNegativeButton(R.string.install_update_later, (dialog, which) -> dismiss());
        return builder.create();
    }
}
