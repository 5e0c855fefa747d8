/*
 * Builds a two-button message dialog from the bundle that makeBundle fills, which carries the
 * theme and the animate flag under private keys. onDialogViewCreated reads both back and fills the
 * shared message layout with the theme's name. The positive button hands off to applyTheme, which
 * stores the theme name with the activity's resources and then restarts the activity so it is
 * drawn in that theme.
 */
package com.melsaro.mobilepoker.theme.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Offers the theme that belongs to the selected currency. Accepting makes it the app's theme and
 * rebuilds the screen in it, with a fade when shouldAnimate is set.
 */
public class CurrencyThemeDialog extends StockAlertDialogFragment {
    private static final String THEME = "theme";
    private static final String SHOULD_ANIMATE = "should_animate";

    /**
     * Callers must set this bundle as the fragment's arguments, because onDialogViewCreated reads
     * it back with requireArguments, which throws when none were set.
     */
    public static Bundle makeBundle(PokerTheme pokerTheme, boolean shouldAnimate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(THEME, pokerTheme);
        bundle.putBoolean(SHOULD_ANIMATE, shouldAnimate);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.message_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTheme pokerTheme = (PokerTheme) requireArguments().getSerializable(THEME);
        boolean shouldAnimate = requireArguments().getBoolean(SHOULD_ANIMATE);
        ((TextView) view.findViewById(R.id.message_dialog_title)).setText(R.string.currency_theme_title);
        ((TextView) view.findViewById(R.id.message_dialog_text))
                .setText(getString(R.string.currency_theme_message, pokerTheme.getName()));
        builder.setPositiveButton(R.string.currency_theme_apply, (dialog, which) -> {
            // Dismissed first, so the dialog is gone before the activity it belongs to is finished
            // or recreated.
            dismiss();
            applyTheme(pokerTheme, shouldAnimate);
        });
        builder.setNegativeButton(R.string.currency_theme_keep, (dialog, which) -> dismiss());
        return builder.create();
    }

    private void applyTheme(PokerTheme pokerTheme, boolean shouldAnimate) {
        StockActivity activity = getStockActivity();
        // Saved before the restart, so the new activity instance finds the chosen theme when it
        // builds its views.
        activity.getResources().saveThemeId(pokerTheme.getName());
        Intent intent = activity.getIntent();
        // The fade path relaunches the same intent. Without an intent, or without the flag,
        // recreate rebuilds the activity in place with no fade.
        if (shouldAnimate && intent != null) {
            activity.finish();
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.recreate();
        }
    }
}
