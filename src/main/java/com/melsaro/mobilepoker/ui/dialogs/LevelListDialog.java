/*
 * Base for tournament list dialogs: subclasses give the title string and add one line per entry
 * through addLine. The view is built first, holding the empty list container; the lines are added
 * only in onGameServiceConnected, once PokerData is there, so the container must exist by then.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * A tournament's list dialog: a title and one line each for its levels or prizes, filled once the
 * service is bound.
 */
public abstract class LevelListDialog extends StockAlertDialogFragment {

    private LinearLayout levelList;

    @StringRes
    protected abstract int getTitle();

    protected abstract void addLines(PokerData pokerData);

    @Override
    protected int getLayout() {
        return R.layout.level_list_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.level_list_title)).setText(getTitle());
        levelList = view.findViewById(R.id.level_list);
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Cleared first, so a second connection rebuilds the lines instead of adding duplicates.
        levelList.removeAllViews();
        addLines(pokerData);
    }

    /**
     * Each line is a white TextView with 6 pixels of padding above and below, appended after the
     * earlier ones; it is returned so a subclass can style it further.
     */
    protected TextView addLine(String text) {
        TextView line = new TextView(requireContext());
        line.setText(text);
        line.setTextColor(getResources().getColor(android.R.color.white, null));
        line.setPadding(0, 6, 0, 6);
        levelList.addView(line);
        return line;
    }
}
