/*
 * Turns a server or connection error into UI. onError first takes the server's text from
 * ErrorData. It then asks FeatureBannerHandler for a banner message keyed by the error type's
 * value, and a null type ends the call there. The switch either acts directly on connection and
 * disconnection states and marks them ignored, or swaps in a localized string for the error type.
 * A non-null banner message replaces whatever text was chosen, and any text left that is non-empty
 * and not ignored is shown in an alert dialog and logged.
 */
package com.melsaro.mobilepoker.ui.common;

import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog.RequireRakebackDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public class ErrorViewController extends StockUIController {

    public ErrorViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * featureBannerHandler is dereferenced on every call, even with a null errorType, so it must
     * not be null. shouldUiCall only gates the connection-lost dialog and the launcher restart.
     * Example: LOGIN_WRONG_PASSWORD with no banner message shows the wrong_password string; with a
     * banner message, the banner text is shown instead.
     */
    public void onError(ErrorType errorType, ErrorData errorData, boolean shouldUiCall, FeatureBannerHandler featureBannerHandler) {
        // Stays empty when errorData is null, so types that reach the default case then show
        // nothing unless a banner message exists.
        String errMsg = "";
        // Set by the cases that handle the UI themselves, so the final alert is skipped for them
        // even when text was found.
        boolean ignoreError = false;
        if (errorData != null) {
            errMsg = errorData.getErrorText();
        }

        // -1 is passed when errorType is null, and the lookup still happens before the null check
        // returns.
        final String errorBannerMessage = featureBannerHandler.getErrorBannerMessage(context, errorType != null ? errorType.getValue() : -1);
        if (errorType == null) {
            return;
        }
        switch (errorType) {
            // Shows the blocking connection dialog with the banner text if there is one, otherwise
            // the connecting_to_server string. ignoreError is set whether or not the dialog was
            // shown.
            case CONNECTION_LOST_UI:
                if (shouldUiCall) {
                    String message = errorBannerMessage != null ? errorBannerMessage : resources.getString(R.string.connecting_to_server);
                    AlertDialogFragment.createIndeterminate(fragmentManager, message, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                }
                ignoreError = true;
                break;
            // Opens its own dialog instead of the generic alert, built from errorData's second and
            // third values, the tournament id and the banner text.
            case TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK:
                showPokerDialog(RequireRakebackDialog.class,
                        RequireRakebackDialog.makeBundle(errorData.getValue2(), errorData.getValue3(), errorData.getIdTournament(), errorBannerMessage));
                ignoreError = true;
                break;
            // Goes back to LauncherActivity only when UI calls are allowed, but the error is
            // ignored either way.
            case DISCONNECTED_BY_SERVER_UI:
                if (shouldUiCall) {
                    startPokerActivity(LauncherActivity.class);
                }
                ignoreError = true;
                break;
            // Closes the CONNECTION-type dialog that CONNECTION_LOST_UI opens.
            case CONNECTION_RETRIEVED_UI:
                AlertDialogFragment.cancelIndeterminate(fragmentManager, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                ignoreError = true;
                break;

            // The cases from here on only replace errMsg with a localized string, and the final
            // check decides whether it is shown.
            case UNKNOWN:
                errMsg = resources.getString(R.string.something_went_wrong);
                break;

            case TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS:
                errMsg = resources.getString(R.string.tournament_registration_not_enough_funds);
                break;

            case TOURNAMENT_REGISTRATION_PRIVATE:
                errMsg = resources.getString(R.string.tournament_registration_private);
                break;

            case TOURNAMENT_REGISTRATION_DEPOSIT_REQUIRED:
                errMsg = resources.getString(R.string.tournament_registration_deposit_required);
                break;

            case TOURNAMENT_REGISTRATION_REQUIRES_TICKET:
                errMsg = resources.getString(R.string.tournament_registration_no_ticket);
                break;

            case REBUY_WHILE_PLAYING:
                errMsg = resources.getString(R.string.cannot_rebuy_while_playing);
                break;

            case ACCOUNT_NOT_VERIFIED:
                errMsg = resources.getString(R.string.account_not_verified);
                break;

            case LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE:
                errMsg = resources.getString(R.string.already_logged_on_another_device);
                break;

            case LOGIN_BLACK_LIST:
                errMsg = resources.getString(R.string.you_are_blacklisted);
                break;

            case LOGIN_USER_NOT_FOUND:
                errMsg = resources.getString(R.string.username_not_found);
                break;

            case DEVICE_USED_WITH_ANOTHER_ACCOUNT:
                errMsg = resources.getString(R.string.device_used_with_another_account);
                break;

            // Keeps the server's own text rather than a local string.
            case RESTRICTED_TO_SEAT_AT_THIS_TABLE:
                errMsg = errorData.getErrorText();
                break;

            case LOGIN_SKIN_MISMATCH:
                errMsg = resources.getString(R.string.wrong_user_or_password);
                break;
            // Both mismatch types share one message.
            case PASSWORD_MISMATCH:
            case LOGIN_WRONG_PASSWORD:
                errMsg = resources.getString(R.string.wrong_password);
                break;

            case LOGIN_EMAIL_NOT_CONFIRMED:
                errMsg = resources.getString(R.string.email_not_confirmed);
                break;
            case LOGIN_ACCOUNT_LOCKED:
                errMsg = resources.getString(R.string.your_account_is_locked);
                break;
            case LOGIN_RESTRICTED_ACCOUNT:
                errMsg = resources.getString(R.string.restricted_account);
                break;
            case LOGIN_BLOCKED_COUNTRY:
                errMsg = resources.getString(R.string.blocked_country);
                break;

            case CONNECTION_FROM_ANOTHER_DEVICE:
                errMsg = resources.getString(R.string.connected_from_another_device);
                break;

            case SAME_IP_AS_USER_PLAYING:
                errMsg = resources.getString(R.string.same_ip_address_error);
                break;

            case COLLUSION_RESTRICTION:
                errMsg = resources.getString(R.string.collusion_restriction_error);
                break;

            case WITHDRAWAL_IN_PROGRESS:
                errMsg = resources.getString(R.string.withdrawal_in_progress);
                break;

            case DEPOSIT_REQUEST_RESTRICTED:
                errMsg = resources.getString(R.string.deposit_request_restricted);
                break;

            case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL:
                errMsg = resources.getString(R.string.deposit_amount_too_small);
                break;

            case TRANSFER_P2P_DISABLED:
                errMsg = resources.getString(R.string.transfer_money_disabled);
                break;

            case TRANSFER_P2P_LIMIT_EXCEEDING:
                errMsg = resources.getString(R.string.transfer_money_limit_exceeded);
                break;

            case PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS:
                errMsg = resources.getString(R.string.play_now_join_same_table_error);
                break;

            // Besides setting the text, this also closes any open connection dialog.
            case LOGIN_SELF_EXCLUSION:
                errMsg = resources.getString(R.string.login_self_exclusion);
                AlertDialogFragment.cancelIndeterminate(fragmentManager, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                break;

            case NOT_ENOUGH_FUNDS_ERROR:
                errMsg = resources.getString(R.string.play_now_not_enough_funds_error);
                break;

            case CHANGE_PASSWORD_SUCCESS:
                errMsg = resources.getString(R.string.password_change_success);
                break;

            case CHANGE_PASSWORD_FAIL:
                errMsg = resources.getString(R.string.password_change_fail);
                break;

            case WITHDRAW_REQUEST_SENT:
                errMsg = resources.getString(R.string.withdrawal_request_sent);
                break;

            // Three hand-replay failures share one message.
            case HAND_REPLAY_START_ERROR:
            case HAND_DOES_NOT_EXIST:
            case HAND_WAS_NOT_PLAYED_BY_USER:
                errMsg = resources.getString(R.string.hand_replay_error);
                break;
            case BUY_TICKET_NO_TICKET:
                errMsg = resources.getString(R.string.ticket_does_not_exist);
                break;
            case BUY_TICKET_NO_MONEY:
                errMsg = resources.getString(R.string.ticket_not_enough_money);
                break;
            case BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER:
                errMsg = resources.getString(R.string.ticket_exceeded_max_per_player);
                break;
            case GIFT_UNLOCK_ERROR:
                errMsg = resources.getString(R.string.error_unlocking_bonus);
                break;
            case BUY_EMOTICON_NO_MONEY:
                errMsg = resources.getString(R.string.not_enough_emotikens_message);
                break;
            // Types not listed keep the server's text from errorData, or the empty string.
            default:
                break;
        }

        // A banner message wins over every text chosen above, localized ones included. For ignored
        // types it changes nothing, because the alert is skipped.
        if(errorBannerMessage != null){
            errMsg = errorBannerMessage;
        }

        // Empty text shows no dialog, for example a default-case type with null errorData and no
        // banner message.
        if (!TextUtils.isEmpty(errMsg) && !ignoreError) {
            // Every error alert uses the same fixed tag and an empty title.
            AndroidUtil.showAlertDialog(fragmentManager, "StockActivity" + ".ErrorTag", "", errMsg);
            PokerLog.i("ServerError", errMsg);
        }
    }
}
