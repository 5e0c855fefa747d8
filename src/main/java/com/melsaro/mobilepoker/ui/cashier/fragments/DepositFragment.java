/*
 * createControllersView finds the views and builds the gateway error controller. initControllers
 * then reads the default currency and the settings, fills the limits text and rebuilds one
 * GatewayFieldView per payment gateway field. A button tap runs send, which turns the typed amount
 * into raw units, checks every field and sends the request. The server's answer returns through
 * onGatewayResult. isWithdrawal is the only switch between the two pages; returning true makes
 * every label, limit, request and error path the withdrawal one.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.WithdrawRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.ui.cashier.CashierCallback;
import com.melsaro.mobilepoker.ui.cashier.GatewayErrorController;
import com.melsaro.mobilepoker.ui.cashier.customviews.GatewayFieldView;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deposit page of the cashier: the limits of the default currency, an amount in the units the
 * member sees, the payment gateway's fields, and a button that asks the server for the deposit.
 * A field that fails its rule stops the request; the server's refusal gets the gateway's error
 * dialog. WithdrawFragment is the same page for withdrawals.
 */
public class DepositFragment extends StockFragment implements CashierCallback {

    /**
     * Fixed tag for the gateway error dialog; a subclass keeps the same value.
     */
    private static final String ERROR_DIALOG_TAG = "DepositFragment_ERROR_DIALOG";

    /**
     * Filled in initControllers in the order of the settings' fields and read by send.
     */
    private final List<GatewayFieldView> gatewayFieldViews = new ArrayList<>();
    private GatewayErrorController gatewayErrorController;
    private PokerTextView limitsTextView;
    private PokerEditText amountEditText;
    private PokerButton depositButton;
    private ViewGroup fieldsContainer;
    /**
     * The default currency at set-up time. The limits, the amount conversion and the request all
     * use it.
     */
    private CurrencyData currencyData;
    private FeatureBannerHandler featureBannerHandler;

    /**
     * Overridden to return true by the withdrawal page; every label, limit, request type and error
     * path below branches on it.
     */
    protected boolean isWithdrawal() {
        return false;
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        gatewayErrorController = new GatewayErrorController(getStockActivity(), this, view);
        limitsTextView = view.findViewById(R.id.deposit_limits);
        amountEditText = view.findViewById(R.id.deposit_amount);
        depositButton = view.findViewById(R.id.deposit_button);
        fieldsContainer = view.findViewById(R.id.deposit_gateway_fields);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        currencyData = pokerData.getDefaultCurrency();
        SettingsData settings = pokerData.getSettings();
        // Kept only to hand to the gateway error controller with each error.
        featureBannerHandler = new FeatureBannerHandler(settings.getFeatureBannerList(), settings.getEmailTemplates(),
                new FeatureBannerPreferenceStorage(requireContext()));
        // The limits are raw amounts formatted by the currency, shown as the minimum then the
        // maximum of the deposit or withdrawal pair.
        limitsTextView.setText(getString(isWithdrawal() ? R.string.withdraw_limits : R.string.deposit_limits,
                currencyData.getUserFriendlyValue(isWithdrawal() ? currencyData.getWithdrawMin() : currencyData.getDepositMin()),
                currencyData.getUserFriendlyValue(isWithdrawal() ? currencyData.getWithdrawMax() : currencyData.getDepositMax())));
        depositButton.setText(isWithdrawal() ? R.string.withdraw : R.string.deposit);
        // Both the views and the list are cleared, so a repeated initControllers rebuilds the
        // fields instead of adding a second set.
        fieldsContainer.removeAllViews();
        gatewayFieldViews.clear();
        for (PaymentGatewayFieldData field : settings.getPaymentGatewayFields()) {
            GatewayFieldView fieldView = new GatewayFieldView(requireContext());
            // each page fills in its own copy of the settings' field
            fieldView.initGatewayView(new Gson().fromJson(new Gson().toJson(field), PaymentGatewayFieldData.class), field.getName());
            fieldsContainer.addView(fieldView);
            gatewayFieldViews.add(fieldView);
        }
        depositButton.setOnClickListener(v -> send());
    }

    private void send() {
        long amount;
        try {
            // The typed text is in the units the member sees and is scaled to raw units. For
            // example, "12.5" with a multiplier of 100 becomes 1250, and Math.round drops the
            // error of the double multiply. Empty or non-numeric text throws and puts an error on
            // the field.
            amount = Math.round(Double.parseDouble(String.valueOf(amountEditText.getText())) * currencyData.getMultiplier());
        } catch (NumberFormatException e) {
            amountEditText.setError(getString(R.string.deposit_enter_amount));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        boolean valid = true;
        for (GatewayFieldView fieldView : gatewayFieldViews) {
            // &= instead of an early exit, so isValid runs for every field even after one has
            // failed.
            valid &= fieldView.isValid();
            // Values are collected under each field's name, so a later field with the same name
            // replaces an earlier one. The map is sent only when every field passes.
            fields.put(fieldView.getPaymentGatewayFieldData().getName(), fieldView.getPaymentGatewayFieldData().getCurrentValue());
        }
        if (!valid) {
            return;
        }
        // The currency id and the raw amount go with the field map. The answer comes later through
        // onGatewayResult, not here.
        sendMessage(isWithdrawal() ? WithdrawRequest.create(currencyData.getId(), amount, fields)
                : DepositRequest.create(currencyData.getId(), amount, fields));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    public void playerBalanceChanged(CurrencyData currencyData, PlayerBalanceData playerBalanceData) {
        // the cashier screen shows the balance
    }

    @Override
    public void onGatewayResult(RequestType type, ErrorData data) {
        // Answers for the other request type are ignored, so the deposit page never reacts to a
        // withdrawal result, and the reverse.
        if (type != (isWithdrawal() ? RequestType.WITHDRAW : RequestType.DEPOSIT)) {
            return;
        }
        // The code is looked up only when there is an error text. A null text leaves errorType
        // null, which the deposit branch treats as success.
        ErrorType errorType = data.getErrorText() == null ? null : ErrorType.getByValue(data.getErrorCode());
        if (isWithdrawal()) {
            // The withdrawal path always hands the text and a possibly null type to the
            // controller, even when there is no error.
            gatewayErrorController.onWithdrawError(data.getErrorText(), errorType, currencyData, requireContext(),
                    getParentFragmentManager(), ERROR_DIALOG_TAG, featureBannerHandler);
        } else if (errorType != null) {
            gatewayErrorController.onDepositError(requireContext(), getResources(), getParentFragmentManager(), errorType,
                    currencyData, ERROR_DIALOG_TAG, featureBannerHandler);
        } else {
            // On success only the amount is cleared; the gateway fields keep their values.
            amountEditText.setText("");
            PokerToast.showToast(requireContext(), getString(R.string.deposit_request_sent), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_deposit_layout;
    }
}
