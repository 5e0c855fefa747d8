/*
 * Lists the rakeback levels of the default currency once the game service is connected.
 * onDialogViewCreated only keeps the list container. onGameServiceConnected finds the level
 * structure for that currency, clears the container and adds one TextView per level through
 * addLine. The member's current level is bolded and shows his reward percentage and progress.
 * Every connection rebuilds the list from scratch.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

import java.util.List;

/**
 * Lists the rakeback levels of the default currency, lowest first, each in its colour; the
 * member's level is marked with his reward and his progress towards the next one.
 */
public class RakebackLevelDialog extends StockAlertDialogFragment {
    /**
     * Set in onDialogViewCreated and filled in onGameServiceConnected, which therefore needs the
     * view to exist first.
     */
    private LinearLayout levelList;

    @Override
    protected int getLayout() {
        return R.layout.rakeback_level_dialog;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        levelList = view.findViewById(R.id.rakeback_level_list);
        builder.setPositiveButton(R.string.close, (dialog, which) -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        int currencyId = pokerData.getDefaultCurrency().getId();
        PlayerLevelStatusData status = pokerData.getPlayerLevelStatusForCurrency(currencyId);
        // Stays null when no structure has this currency; the first matching structure wins.
        List<RakebackLevel> levels = null;
        List<RakebackLevelStructure> structures = pokerData.getRakebackLevelStructures();
        // A null structure list is treated as empty.
        for (RakebackLevelStructure structure : structures == null ? List.<RakebackLevelStructure>of() : structures) {
            if (structure.getCurrency() == currencyId) {
                levels = structure.getRakebackLevelList();
                break;
            }
        }
        // Cleared first, so a repeated connection does not add the lines twice.
        levelList.removeAllViews();
        // With no levels, a single white line says so.
        if (levels == null || levels.isEmpty()) {
            addLine(getString(R.string.rakeback_no_levels), getResources().getColor(android.R.color.white, null), false);
            return;
        }
        for (int i = 0; i < levels.size(); i++) {
            RakebackLevel level = levels.get(i);
            // status.getLevel() is compared with the list index, so level 2 marks the third line.
            // With no status, no line is marked.
            boolean isCurrent = status != null && status.getLevel() == i;
            String text = isCurrent
                    ? getString(R.string.rakeback_your_level, level.getName(), status.getRewardPercentage(), status.getProgress())
                    : level.getName();
            addLine(text, level.getColor(requireContext()), isCurrent);
        }
    }

    private void addLine(String text, int color, boolean bold) {
        TextView line = new TextView(requireContext());
        line.setText(text);
        line.setTextColor(color);
        // setTextSize with one argument is in sp; the padding is in pixels.
        line.setTextSize(16);
        line.setPadding(0, 8, 0, 8);
        if (bold) {
            line.setTypeface(line.getTypeface(), Typeface.BOLD);
        }
        levelList.addView(line);
    }
}
