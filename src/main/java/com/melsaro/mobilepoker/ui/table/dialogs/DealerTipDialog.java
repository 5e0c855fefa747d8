/*
 * Offers two paid dealer tips at the active table, a strip tip and a replace tip, each sent as its
 * own request. onDialogViewCreated only binds the views and the cancel button;
 * onGameServiceConnected reads the table and currency data, sets the button texts and handlers and
 * hides each option the player cannot afford. The handlers are set on the bound fields, so the
 * view must be created before the service connects.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TipReplaceRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TipUpgradeRequest;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class DealerTipDialog extends StockAlertDialogFragment implements Callback {

    private Button stripTipBtn;
    private Button replaceTipBtn;

    private View dealerStripContainer;
    private View dealerReplaceContainer;
    private View dealerOrTextView;

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        TableData tableData = pokerData.getActiveTable();
        int tableId = tableData.getTableInformation().getId();

        // The player's own chips at the table, found through the id from the turn-change data.
        long money = tableData.getPlayer(tableData.getPlayerTurnChangeData().getMyId()).getMoney();

        CurrencyData currencyData = pokerData.getDefaultCurrency();

        final long upgradeDealerTipValue = tableData.getDealerTipStatusData().getUpgradeDealerTipAmount();
        final long replaceDealerTipValue = tableData.getDealerTipStatusData().getChangeDealerTipAmount();

        // An unaffordable tip becomes 0. With 500 chips, an upgrade of 800 and a replace of 300,
        // upgrade is 0 and replace is 300, so only the replace option is shown.
        long upgrade = money < upgradeDealerTipValue ? 0 : upgradeDealerTipValue;
        long replace = money < replaceDealerTipValue ? 0 : replaceDealerTipValue;

        // With both options at 0 the toast appears but the dialog stays open with both containers
        // hidden.
        if (upgrade + replace == 0) {
            PokerToast.showToast(requireContext(), "Can't tip, insufficient funds", Toast.LENGTH_SHORT);
        }

        stripTipBtn.setText(String.format("TIP %s TO STRIP",
                currencyData.getUserFriendlyValue(upgrade)));

        // Sends the captured amount for this table, then closes.
        stripTipBtn.setOnClickListener(v -> {
            sendMessage(TipUpgradeRequest.create(tableId, upgrade));
            dismiss();
        });

        replaceTipBtn.setText(String.format("TIP %s TO REPLACE",
                currencyData.getUserFriendlyValue(replace)));

        replaceTipBtn.setOnClickListener(v -> {
            sendMessage(TipReplaceRequest.create(tableId, replace));
            dismiss();
        });

        // The separator only makes sense when both options are visible.
        dealerOrTextView.setVisibility(upgrade > 0 && replace > 0 ? View.VISIBLE : View.GONE);

        dealerStripContainer.setVisibility(upgrade > 0 ? View.VISIBLE : View.GONE);
        dealerReplaceContainer.setVisibility(replace > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState) {

        stripTipBtn = dialogView.findViewById(R.id.dealer_strip_tip);
        replaceTipBtn = dialogView.findViewById(R.id.dealer_replace_tip);

        dealerOrTextView = dialogView.findViewById(R.id.dealerOrTextView);

        dealerStripContainer = dialogView.findViewById(R.id.dealerStripContainer);
        dealerReplaceContainer = dialogView.findViewById(R.id.dealerReplaceContainer);

        View cancel = dialogView.findViewById(R.id.dealerDialogCancel);
        cancel.setOnClickListener(v -> dismiss());

        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.dealer_tip_layout;
    }
}
