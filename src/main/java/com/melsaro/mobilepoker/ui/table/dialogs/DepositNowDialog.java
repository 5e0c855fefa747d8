/*
 * Tells the player they lack the money to sit, showing the minimum amount from the arguments. The
 * deposit button starts hidden and is shown in onGameServiceConnected only when at least one
 * deposit gateway exists; it opens the cashier. Closing sends a leave-seat request for the table
 * id in the arguments, so the player gives up the seat.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class DepositNowDialog extends StockAlertDialogFragment {

    private static final String MIN_AMOUNT_TO_SIT_EXTRA = "min_amount_to_sit";
    private static final String TABLE_ID_EXTRA = "table_id";

    private PokerButton depositButton;

    /**
     * minAmountToSit is already formatted text and is inserted into the message unchanged.
     */
    public static Bundle makeBundle(String minAmountToSit, int tableId) {
        Bundle bundle = new Bundle();
        bundle.putString(MIN_AMOUNT_TO_SIT_EXTRA, minAmountToSit);
        bundle.putInt(TABLE_ID_EXTRA, tableId);
        return bundle;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // This only shows the button; it never hides it again.
        if (pokerData.getDepositGateways().size() > 0) {
            depositButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        String minAmountToSit = getArguments().getString(MIN_AMOUNT_TO_SIT_EXTRA);
        String notEnoughMoneyString = getContext().getString(R.string.not_enough_money_with_amount, minAmountToSit);
        PokerTextView notEnoughMoneyTextView = dialogView.findViewById(R.id.not_enough_money);
        notEnoughMoneyTextView.setText(notEnoughMoneyString);

        depositButton = dialogView.findViewById(R.id.deposit_now);
        // Hidden by default so the button appears only after gateways are confirmed.
        depositButton.setVisibility(View.GONE);
        depositButton.setOnClickListener(v -> {
            getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), CashierActivity.class));
            dismiss();
        });

        PokerButton closeButton = dialogView.findViewById(R.id.close);
        closeButton.setOnClickListener(v -> {
            // Closing without depositing gives up the seat at this table.
            sendMessage(ChangePlayerStatusRequest.create(getArguments().getInt(TABLE_ID_EXTRA), PlayerStatus.LEAVE_SEAT.getValue()));
            dismiss();
        });

        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.deposit_now_dialog_layout;
    }

}
