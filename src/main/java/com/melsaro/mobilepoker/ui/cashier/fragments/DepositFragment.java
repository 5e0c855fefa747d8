package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.view.View;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.storage.FeatureBannerPreferenceStorage;
import com.melsaro.mobilepoker.ui.cashier.GatewayErrorController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Deposit page of the cashier: the limits of the default currency, an amount in the units the
 * member sees, and a button that asks the server for the deposit. An amount outside the limits
 * gets the gateway's error dialog instead.
 */
public class DepositFragment extends StockFragment {

    private static final String ERROR_DIALOG_TAG = "DepositFragment_ERROR_DIALOG";

    private GatewayErrorController gatewayErrorController;
    private PokerTextView limitsTextView;
    private PokerEditText amountEditText;
    private PokerButton depositButton;

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View view) {
        super.createControllersView(screenOrientation, view);
        gatewayErrorController = new GatewayErrorController(getStockActivity(), this, view);
        limitsTextView = view.findViewById(R.id.deposit_limits);
        amountEditText = view.findViewById(R.id.deposit_amount);
        depositButton = view.findViewById(R.id.deposit_button);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        SettingsData settings = pokerData.getSettings();
        limitsTextView.setText(getString(R.string.deposit_limits,
                currencyData.getUserFriendlyValue(currencyData.getDepositMin()),
                currencyData.getUserFriendlyValue(currencyData.getDepositMax())));
        depositButton.setOnClickListener(v -> deposit(currencyData, new FeatureBannerHandler(settings.getFeatureBannerList(),
                settings.getEmailTemplates(), new FeatureBannerPreferenceStorage(requireContext()))));
    }

    private void deposit(CurrencyData currencyData, FeatureBannerHandler featureBannerHandler) {
        long amount;
        try {
            amount = Math.round(Double.parseDouble(String.valueOf(amountEditText.getText())) * currencyData.getMultiplier());
        } catch (NumberFormatException e) {
            amountEditText.setError(getString(R.string.deposit_enter_amount));
            return;
        }
        ErrorType errorType = null;
        if (amount <= 0 || amount < currencyData.getDepositMin()) {
            errorType = ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_SMALL;
        } else if (currencyData.getDepositMax() > 0 && amount > currencyData.getDepositMax()) {
            errorType = ErrorType.DEPOSIT_REQUEST_AMOUNT_TOO_BIG;
        }
        if (errorType != null) {
            gatewayErrorController.onDepositError(requireContext(), getResources(), getParentFragmentManager(), errorType,
                    currencyData, ERROR_DIALOG_TAG, featureBannerHandler);
            return;
        }
        sendMessage(DepositRequest.create(currencyData.getId(), amount));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
        amountEditText.setText("");
        PokerToast.showToast(requireContext(), getString(R.string.deposit_request_sent), Toast.LENGTH_SHORT);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_deposit_layout;
    }
}
