/*
 * Drives the rabbit hunting button and the banner announcing who asked for it. handleRabbitHunting
 * decides visibility from the table data and the user's never-rabbit-hunt preference, picks a
 * label that may carry a price, and binds the click to a server request for the current table and
 * hand. Once sent, the table data is marked inactive and the button hidden; an announcement swaps
 * the button for the banner, and resetState hides both. initView must run first, since every other
 * method touches the views it looks up.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.RabbitHuntingRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class RabbitHuntingViewController extends StockUIController {
    private PokerTextView rabbitHuntingRequestedTextView;
    private View rabbitHuntingContainer;
    private PokerButton rabbitHuntingButton;

    public RabbitHuntingViewController(StockActivity activity) {
        super(activity);
    }

    public RabbitHuntingViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    public void initView() {
        rabbitHuntingButton = rootView.findViewById(R.id.rabbitHunting);
        rabbitHuntingContainer = rootView.findViewById(R.id.rabbitHuntingContainer);
        rabbitHuntingRequestedTextView = rabbitHuntingContainer.findViewById(R.id.informationTextView);
    }

    public void handleRabbitHunting(TableData tableData) {
        // A stored never-rabbit-hunt choice hides the button even when the table offers rabbit
        // hunting.
        boolean showRabbitHunting = !tableSettingsPreferenceStorage.getNeverRabbitHuntStatus();

        rabbitHuntingButton.setVisibility(tableData.isRabbitHuntingActive() && showRabbitHunting
                ? View.VISIBLE : View.GONE);

        String text;

        // Any non-zero count of free requests gives the plain label with no price; only when none
        // are left does the charge type matter.
        if (tableData.getNumberOfFreeRabbitHuntRequests() != 0) {
            text = resources.getString(R.string.rabbit_hunting);
        } else {
            int chargeAmount = tableData.getRabbitHuntingChargeAmount();

            //noinspection ConstantConditions
            switch (tableData.getRabbitHuntingChargeType()) {
                // BigBlind and Emotikens have no statements of their own and fall through to
                // Currency, so all three format chargeAmount through the table's rabbit hunting
                // currency; a present currency gives the label with its friendly amount, a null
                // one the plain label.
                case BigBlind:
                case Emotikens:

                case Currency:
                    CurrencyData rabbitHuntingCurrency = tableData.getRabbitHuntingCurrency();

                    if (rabbitHuntingCurrency != null) {
                        String stringAmount = rabbitHuntingCurrency.getUserFriendlyValue(chargeAmount);
                        text = resources.getString(R.string.rabbit_hunting_with_amount, stringAmount);
                    } else {
                        text = resources.getString(R.string.rabbit_hunting);
                    }
                    break;

                default:
                    text = resources.getString(R.string.rabbit_hunting);
            }
        }

        rabbitHuntingButton.setText(text);
        // The listener captures this TableData, so each call rebinds the click to the latest table
        // state.
        rabbitHuntingButton.setOnClickListener(view -> sendRabbitHuntingRequest(tableData));
    }

    private void sendRabbitHuntingRequest(TableData tableData) {
        uiMessageSender.sendMessage(RabbitHuntingRequest.create(
                tableData.getTableInformation().getId(),
                tableData.getTableInformation().getHandNumber()
        ));
        // Clearing the flag on the shared TableData keeps a later handleRabbitHunting call from
        // showing the button again until it is set active once more.
        tableData.setRabbitHuntingActive(false);
        AndroidUtil.hideView(rabbitHuntingButton);
    }

    public void announceRabbitHuntingRequest(PlayerData playerData) {
        String messageText = context.getString(R.string.rabbit_hunting_started_with_name, playerData.getName());
        Spannable spannable = new SpannableString(messageText);
        // Only the first name-length characters are colored, so the name is highlighted only when
        // the formatted message begins with it.
        spannable.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.accent)), 0,
                        playerData.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rabbitHuntingRequestedTextView.setText(spannable);
        rabbitHuntingContainer.setVisibility(View.VISIBLE);
        rabbitHuntingButton.setVisibility(View.GONE);
    }

    public void resetState() {
        AndroidUtil.hideView(rabbitHuntingContainer);
        AndroidUtil.hideView(rabbitHuntingButton);
    }
}
