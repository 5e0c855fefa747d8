/*
 * Turns the outcome of a deposit or withdrawal request into a message for the user. Each method
 * first picks a local text for the error type. It then asks the FeatureBannerHandler for a banner
 * message keyed by the error type's numeric value, or -1 when there is no type. A non-null banner
 * message replaces the local text. Deposit errors show an alert dialog, except when the profile
 * must be updated: that case opens MustUpdateMemberProfileDialog, with any banner message also
 * shown as a long toast. Withdrawals always end in one alert dialog, for success as well as for
 * errors.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.memberProfile.MustUpdateMemberProfileDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class GatewayErrorController extends StockUIController {

    public GatewayErrorController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public GatewayErrorController(StockActivity stockActivity, StockFragment fragment, View view) {
        super(stockActivity, fragment, view);
    }

    public void onDepositError(Context context, Resources resources, FragmentManager fragmentManager,
                               ErrorType errorType, CurrencyData currencyData, String dialogTag,
                               FeatureBannerHandler featureBannerHandler) {

        // Fallback text used when errorType is null or is not one of the listed cases.
        String messageToShowDialog = resources.getString(R.string.something_went_wrong);
        boolean shouldUpdateProfile = false;

        // Parse the error, choose appropriate message
        if (errorType != null) {
            switch (errorType) {
                case DEPOSIT_REQUEST_AMOUNT_TOO_BIG:
                    // The limit is turned into a display amount with getRealValue, so currencyData
                    // must be non-null for the two amount cases; the other cases never touch it.
                    messageToShowDialog = resources.getString(R.string.max_deposit_amount,
                            currencyData.getRealValue(currencyData.getDepositMax()));
                    break;
                case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL:
                    messageToShowDialog = resources.getString(R.string.min_deposit_amount,
                            currencyData.getRealValue(currencyData.getDepositMin()));
                    break;
                case DEPOSIT_REQUEST_RESTRICTED:
                    messageToShowDialog = resources.getString(R.string.deposit_request_restricted);
                    break;
                case DEPOSIT_USER_MUST_UPDATE_PROFILE:
                    // Only sets the flag; the text chosen above is not used on this path unless no
                    // banner message exists and the dialog branch is taken, which the flag
                    // prevents.
                    shouldUpdateProfile = true;
                    break;
            }
        }

        // With errorType null the lookup uses -1, so the banner handler decides whether an untyped
        // error gets a banner text.
        String bannerErrorMessage = featureBannerHandler.getErrorBannerMessage(context, errorType == null ? -1 : errorType.getValue());

        // If user should update profile, present MustUpdateMemberProfileDialog to user
        if (shouldUpdateProfile) {

            if (bannerErrorMessage != null) {
                // show as Toast too
                PokerToast.showToast(context, bannerErrorMessage, Toast.LENGTH_LONG);
            }

            // This path shows no alert dialog, so the deposit title and dialogTag are not used
            // here.
            showPokerDialog(MustUpdateMemberProfileDialog.class, MustUpdateMemberProfileDialog
                    .makeBundle(R.string.deposit_profile_update_description, false));
        } else {
            // Show error dialog with appropriate error message based on users deposit error
            AndroidUtil.showAlertDialog(fragmentManager, dialogTag, resources.getString(R.string.deposit),
                    bannerErrorMessage != null ? bannerErrorMessage : messageToShowDialog);
        }
    }


    /**
     * A null errorText means the request succeeded and shows the "request sent" text. Otherwise
     * errorText is the text, unless the error type is a min or max limit.
     */
    public void onWithdrawError(String errorText, ErrorType errorType, CurrencyData currencyData,
                                Context context, FragmentManager fragmentManager, String dialogTag,
                                FeatureBannerHandler featureBannerHandler) {

        // Show success or error dialog with appropriate message
        String messageToShowDialog;
        if (errorText == null) {
            messageToShowDialog = context.getString(R.string.withdrawal_request_sent);
        } else {
            // Server text is the default. Only the two limit types replace it with a formatted
            // local message; for WITHDRAWAL_MAX_AMOUNT and WITHDRAWAL_MIN_AMOUNT currencyData must
            // be non-null.
            messageToShowDialog = errorText;
            if (errorType != null) {
                switch (errorType) {
                    case WITHDRAWAL_MAX_AMOUNT:
                        messageToShowDialog = context.getString(R.string.max_withdrawal_amount,
                                currencyData.getRealValue(currencyData.getWithdrawMax()));
                        break;
                    case WITHDRAWAL_MIN_AMOUNT:
                        messageToShowDialog = context.getString(R.string.min_withdrawal_amount,
                                currencyData.getRealValue(currencyData.getWithdrawMin()));
                        break;
                }
            }
        }

        // The lookup also runs on success, so a non-null banner message for -1 or for the given
        // type replaces even the "request sent" text.
        String bannerErrorMessage = featureBannerHandler.getErrorBannerMessage(context, errorType == null ? -1 : errorType.getValue());

        AndroidUtil.showAlertDialog(fragmentManager, dialogTag, context.getString(R.string.withdraw_dialog_title),
                bannerErrorMessage != null ? bannerErrorMessage : messageToShowDialog);
    }

}
