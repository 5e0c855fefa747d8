/*
 * Shows the run-it-twice state label for the table. A forced always-on setting shows the forced
 * label in green; otherwise, when active, the table's state is resolved against the user's global
 * setting and shown; when inactive the label is hidden.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.Color;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class Run2TimesViewController extends StockUIController {

    private PokerTextView run2Times;

    public Run2TimesViewController(StockActivity activity) {
        super(activity);
    }

    public Run2TimesViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
        // The label view is found only in this constructor, so updateState needs an instance built
        // with a view.
        run2Times = view.findViewById(R.id.run2timeState);
    }

    public void updateState(Run2TimesState run2TimesState, boolean active, boolean r2tAlwaysOn) {
        int textColor;
        String textValue;

        if (r2tAlwaysOn) {
            run2Times.setText(run2Times.getContext().getString(R.string.run2time_label_forced));
            run2Times.setTextColor(Color.GREEN);
            run2Times.setVisibility(View.VISIBLE);
        } else if (active) {
            Run2TimesState globalState = lobbySettingsPreferenceStorage.getR2tGlobalState();

            // A table state of NOT_SET falls back to the global preference; for example NOT_SET
            // with a global ASK shows the ask label in green.
            if (run2TimesState == Run2TimesState.NOT_SET) {
                run2TimesState = globalState;
            }

            // Only OFF is grey and only ASK picks the ask label, so OFF shows the plain label in
            // grey and ON the plain label in green.
            if (run2TimesState == Run2TimesState.OFF) {
                textColor = Color.GRAY;
            } else {
                textColor = Color.GREEN;
            }
            if (run2TimesState == Run2TimesState.ASK) {
                textValue = run2Times.getResources().getString(R.string.run2time_label_ask);
            } else {
                textValue = run2Times.getResources().getString(R.string.run2time_label);
            }
            run2Times.setText(textValue);
            run2Times.setTextColor(textColor);
            run2Times.setVisibility(View.VISIBLE);
        } else {
            run2Times.setVisibility(View.GONE);
        }
    }
}
