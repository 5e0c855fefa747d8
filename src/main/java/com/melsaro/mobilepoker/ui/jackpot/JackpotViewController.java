/*
 * Shows and hides the jackpot banner on a table screen. initView must run first, since it stores
 * the context and finds the banner views. onJackpotWon fills in and shows the banner. resetState
 * hides it. Both share one main-thread handler, whose only task is the delayed hide.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The banner announcing a jackpot won at this table: who won it and how much. initView takes the
 * table's root view, which holds the banner (jackpotContainer with jackpotTextView).
 */
public class JackpotViewController {

    /**
     * In milliseconds: an animated banner stays six seconds before the posted resetState hides it.
     */
    private static final long BANNER_DURATION = 6000;

    /**
     * Bound to the main looper, so the delayed hide touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View jackpotContainer;
    private PokerTextView jackpotTextView;
    private Context context;

    public void initView(View rootView, Context context) {
        this.context = context;
        jackpotContainer = rootView.findViewById(R.id.jackpotContainer);
        jackpotTextView = rootView.findViewById(R.id.jackpotTextView);
    }

    /**
     * Hides the banner and drops a pending hide.
     */
    public void resetState() {
        // A null token removes every callback and message of this handler, which here is only the
        // delayed hide.
        handler.removeCallbacksAndMessages(null);
        AndroidUtil.hideView(jackpotContainer);
    }

    /**
     * Shows the winner and the amount when the jackpot was won at this table.
     *
     * @param animate the banner fades in and hides itself after a while; otherwise it just shows
     */
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId, boolean animate) {
        // A win at another table, or no currency to format the amount with, leaves the banner as
        // it is.
        if (jackpotWonData.getTableId() != tableId || currencyData == null) {
            return;
        }
        jackpotTextView.setText(context.getString(R.string.jackpot_won_with_name_and_amount,
                jackpotWonData.getPlayerName(), currencyData.getUserFriendlyValue(jackpotWonData.getAmount())));
        // Cancels an earlier pending hide, so a new win restarts the window. For wins at 0 s and 4
        // s, the banner hides at 10 s, not 6 s.
        handler.removeCallbacksAndMessages(null);
        if (animate) {
            AndroidUtil.animateFadeInOutView(true, jackpotContainer);
            handler.postDelayed(this::resetState, BANNER_DURATION);
        } else {
            // Without animation nothing is posted; the banner stays until resetState is called.
            AndroidUtil.showView(jackpotContainer);
        }
    }
}
