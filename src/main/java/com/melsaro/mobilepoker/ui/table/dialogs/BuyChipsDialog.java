/*
 * Shows the dialog where a player buys in at a ring table or adds chips to it, with an optional
 * countdown that closes the dialog when it ends. makeBundle packs the table limits, balance, chips
 * already on the table, the time limit and the currency into the fragment arguments.
 * onDialogViewCreated turns the limits into raw amounts, clamps them to the balance, fills the
 * views and wires the buttons to send buy and status requests. The timer writes the remaining time
 * to timeMilliseconds, which onSaveInstanceState stores as a deadline so a recreated dialog
 * resumes it. onDestroyView stops the timer.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalResetPlayerRebuyDataRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

public class BuyChipsDialog extends StockAlertDialogFragment {

    /**
     * Passed as the default time; after the seconds-to-milliseconds step it becomes -1000, which
     * is not positive, so no countdown starts.
     */
    public static final int TIME_UNSPECIFIED = -1;

    private static final String BUY_CHIPS_TABLE_ID_EXTRA = "buy_chips_table_id_extra";
    private static final String BUY_CHIPS_MIN_EXTRA = "buy_chips_min_extra";
    private static final String BUY_CHIPS_DEFAULT_EXTRA = "buy_chips_default_extra";
    private static final String BUY_CHIPS_MAX_EXTRA = "buy_chips_max_extra";
    private static final String BUY_CHIPS_BALANCE_EXTRA = "buy_chips_balance_extra";
    private static final String BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA = "buy_chips_money_on_the_table_extra";
    private static final String BUY_CHIPS_BIG_BLIND_EXTRA = "buy_chips_big_blind_extra";
    private static final String BUY_CHIPS_TIME_TO_BUY = "buy_chips_time_to_buy";
    private static final String BUY_CHIPS_CURRENCY = "buy_chips_currency";

    /**
     * Holds an absolute deadline in wall-clock milliseconds rather than a remaining duration, so
     * the time spent while the dialog is recreated is also counted.
     */
    private static final String BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE = "buy_chips_time_to_buy_saved_value";

    /**
     * Created only when the time to buy is positive; stays null otherwise.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time reported by the timer. It stays 0 when no timer ticks, so the saved
     * deadline equals the save time and a restored dialog typically gets a non-positive remaining
     * time and starts no timer.
     */
    private long timeMilliseconds;

    /**
     * Take-seat min, default and max are stored unscaled and multiplied by the big blind when the
     * dialog is built. timeToBuy is in seconds.
     */
    public static Bundle makeBundle(TableData tableData, long playersBalance, long moneyOnTheTable, long timeToBuy) {
        Bundle bundle = new Bundle();

        // The cast requires ring-table summaries; any other summaries type throws
        // ClassCastException here.
        RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();

        bundle.putInt(BUY_CHIPS_TABLE_ID_EXTRA, tableData.getTableInformation().getId());

        bundle.putLong(BUY_CHIPS_MIN_EXTRA, ringSummariesData.getTakeSeatMin());
        bundle.putLong(BUY_CHIPS_DEFAULT_EXTRA, ringSummariesData.getTakeSeatDefault());
        bundle.putLong(BUY_CHIPS_MAX_EXTRA, ringSummariesData.getTakeSeatMax());

        bundle.putLong(BUY_CHIPS_BALANCE_EXTRA, playersBalance);
        bundle.putLong(BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA, moneyOnTheTable);

        bundle.putLong(BUY_CHIPS_BIG_BLIND_EXTRA, ringSummariesData.calculateBigBlind());

        bundle.putLong(BUY_CHIPS_TIME_TO_BUY, timeToBuy);

        // The currency is mandatory: onDialogViewCreated throws IllegalArgumentException when it
        // is absent.
        bundle.putSerializable(BUY_CHIPS_CURRENCY, tableData.getCurrencyData());

        return bundle;
    }

    /**
     * Builds every limit from the arguments, starts the countdown and attaches all button
     * handlers; the returned dialog comes from the supplied builder.
     */
    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {

        // -1 means no deadline was restored. A saved deadline minus now gives what is left, e.g. a
        // deadline 10,000 ms ahead restored 3,000 ms later leaves 7,000 ms.
        long timeToBuyMilliseconds = -1;
        if (savedInstanceState != null) {
            long saved = savedInstanceState.getLong(BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE, -1);
            if (saved != -1) {
                long systemTime = System.currentTimeMillis();
                timeToBuyMilliseconds = saved - systemTime;
            }
        }

        Bundle bundle = getArguments();
        CurrencyData currencyData = (CurrencyData) bundle.getSerializable(BUY_CHIPS_CURRENCY);
        if (currencyData == null) {
            throw new IllegalArgumentException("Must provide currency!");
        }

        long playerBalance = bundle.getLong(BUY_CHIPS_BALANCE_EXTRA);

        int tableId = bundle.getInt(BUY_CHIPS_TABLE_ID_EXTRA);

        long moneyOnTheTable = bundle.getLong(BUY_CHIPS_MONEY_ON_THE_TABLE_EXTRA);
        long bigBlind = bundle.getLong(BUY_CHIPS_BIG_BLIND_EXTRA);

        // Example with bigBlind 200, min 20, max 100, default 50 and 1,000 already on the table:
        // minimumToSit = 4,000 - 1,000 = 3,000, maximumToSit = 20,000 - 1,000 = 19,000, default =
        // 10,000.
        long takeSeatMinMultiplied = bundle.getLong(BUY_CHIPS_MIN_EXTRA) * bigBlind;
        long minimumToSit = takeSeatMinMultiplied - moneyOnTheTable;

        long takeSeatMaxMultiplied = bundle.getLong(BUY_CHIPS_MAX_EXTRA) * bigBlind;
        long maximumToSit = takeSeatMaxMultiplied - moneyOnTheTable;

        // The default is not reduced by the chips on the table; it is only capped by the maximum
        // below.
        long takeSeatDefMultiplied = bundle.getLong(BUY_CHIPS_DEFAULT_EXTRA) * bigBlind;

        // Computed before clamping, since clamping makes the minimum never exceed the balance.
        // With the example above and a balance of 2,000, the player already sits with chips and
        // cannot reach 3,000, so the whole balance is offered instead.
        boolean addToTable = moneyOnTheTable > 0 && playerBalance < minimumToSit;

        // Caps both bounds at the balance; with balance 2,000 both become 2,000. When chips on the
        // table exceed the table minimum, minimumToSit is negative and the Min button is disabled.
        minimumToSit = minimumToSit > playerBalance ? playerBalance : minimumToSit;

        maximumToSit = maximumToSit > playerBalance ? playerBalance : maximumToSit;

        if (takeSeatDefMultiplied > maximumToSit) {
            takeSeatDefMultiplied = maximumToSit;
        }

        // Only reached when nothing was restored; the argument is in seconds.
        if (timeToBuyMilliseconds == -1) {
            timeToBuyMilliseconds = bundle.getLong(BUY_CHIPS_TIME_TO_BUY, TIME_UNSPECIFIED);
            timeToBuyMilliseconds *= 1000;
        }

        PokerTextView timeToBuyTextView = view.findViewById(R.id.timeToBuyTextView);
        // Ticks every 500 ms. The label shows whole seconds through integer division, so 7,900 ms
        // shows 7.
        if (timeToBuyMilliseconds > 0) {
            countDownTimer = new CountDownTimer(timeToBuyMilliseconds, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer can fire after the fragment is detached, when getString and
                    // dismiss cannot be used.
                    if (isAdded()) {
                        timeMilliseconds = millisUntilFinished;
                        timeToBuyTextView.setText(getString(R.string.buy_chips_time_remaining, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (isAdded()) {
                        dismiss();
                    }
                    cancel();
                }
            }.start();
        }

        // These strings are reused by the Min and Max handlers and when an over-maximum entry is
        // reset.
        String minimumUserFriendlyString = currencyData.getUserFriendlyValue(minimumToSit, false);
        String maximumUserFriendlyString = currencyData.getUserFriendlyValue(maximumToSit, false);
        String takeSeeDefUserFriendlyString = currencyData.getUserFriendlyValue(takeSeatDefMultiplied, false);

        final PokerButton addChipsMin = view.findViewById(R.id.addChipsMin);
        addChipsMin.setText(String.format("%s %s", requireContext().getString(R.string.min), minimumUserFriendlyString));
        // Disabled when the bound is zero or negative, e.g. with a zero balance.
        addChipsMin.setEnabled(minimumToSit > 0);

        final PokerButton addChipsMax = view.findViewById(R.id.addChipsMax);
        addChipsMax.setText(String.format("%s %s", requireContext().getString(R.string.max), maximumUserFriendlyString));
        addChipsMax.setEnabled(maximumToSit > 0);

        PokerTextView addChipsBalance = view.findViewById(R.id.addChipsBalance);
        addChipsBalance.setText(currencyData.getUserFriendlyValue(playerBalance));

        final PokerButton addChipsBuy = view.findViewById(R.id.addChipsBuy);
        PokerButton addChipsCancel = view.findViewById(R.id.addChipsCancel);

        final PokerEditText addChipsValue = view.findViewById(R.id.addChipsValue);
        addChipsValue.setText(takeSeeDefUserFriendlyString);

        final PokerTextView addAllTextView = view.findViewById(R.id.addAllTextView);

        // In add mode the amount cannot be chosen: Min, Max and the input are hidden and a text
        // offers the entire balance.
        if (addToTable) {
            addChipsMax.setVisibility(View.INVISIBLE);
            addChipsMin.setVisibility(View.INVISIBLE);
            addChipsValue.setVisibility(View.GONE);
            addAllTextView.setVisibility(View.VISIBLE);
            addAllTextView.setText(getString(R.string.add_amount_to_table, currencyData.getUserFriendlyValue(playerBalance)));
        }

        // Effectively final copies for the lambdas, as the originals were reassigned by the
        // clamping.
        final long finalMinimumToSit = minimumToSit;
        final long finalMaximumToSit = maximumToSit;
        final boolean finalAddToTable = addToTable;
        final long finalPlayerBalance = playerBalance;

        addChipsBuy.setOnClickListener(v -> {

            String valueString = String.valueOf(addChipsValue.getText()).trim();
            // Add mode ignores the input field entirely.
            if (finalAddToTable) {
                // the whole balance goes to the table
                sendMessage(BuyChipsRequest.create(tableId, finalPlayerBalance));
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
                dismiss();
                return;
            }

            // An empty field leaves the dialog open and sends nothing.
            if (TextUtils.isEmpty(valueString)) {
                return;
            }

            double userFriendlyValue = FormattingUtil.getValueFromString(valueString);
            // Converts the typed value to a raw amount, rounded to a whole unit as the product of
            // a decimal amount is inexact. With multiplier 100, "12.5" gives 1250.
            double amountToUpload = Math.round(userFriendlyValue * currencyData.getMultiplier());

            // An amount above the maximum is replaced with the maximum and the cursor moved to its
            // end; nothing is sent until Buy is pressed again.
            if (amountToUpload > finalMaximumToSit) {
                addChipsValue.setText(maximumUserFriendlyString);
                addChipsValue.setSelection(addChipsValue.getText().length());
            } else if (amountToUpload < finalMinimumToSit) {
                addChipsValue.setError("Amount smaller than the minimum.");
            } else {
                // Clears the local rebuy data, then sends the buy before marking the player READY.
                sendLocalMessage(LocalResetPlayerRebuyDataRequest.create());
                // The amount is already whole, so the cast loses nothing.
                sendMessage(BuyChipsRequest.create(tableId, (long) amountToUpload));
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
                dismiss();
            }

        });

        // A player who already has chips on the table stays seated as READY; one without chips
        // leaves the seat.
        addChipsCancel.setOnClickListener(v -> {
            sendLocalMessage(LocalResetPlayerRebuyDataRequest.create());
            if (moneyOnTheTable > 0) {
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.READY.getValue()));
            } else {
                sendMessage(ChangePlayerStatusRequest.create(tableId, PlayerStatus.LEAVE_SEAT.getValue()));
            }

            dismiss();
        });

        // Also clears any below-minimum error left on the field.
        addChipsMax.setOnClickListener(v -> {
            addChipsValue.setText(maximumUserFriendlyString);
            addChipsValue.setSelection(addChipsValue.getText().length());
            addChipsValue.setError(null);
        });

        addChipsMin.setOnClickListener(v -> {
            addChipsValue.setText(minimumUserFriendlyString);
            addChipsValue.setSelection(addChipsValue.getText().length());
            addChipsValue.setError(null);
        });

        return builder.create();
    }

    /**
     * Stops the timer so it cannot tick or dismiss after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Deadline = now + last remaining time, read back in onDialogViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long systemTime = System.currentTimeMillis();
        outState.putLong(BUY_CHIPS_TIME_TO_BUY_SAVED_VALUE, systemTime + timeMilliseconds);
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_chips_layout;
    }

}
