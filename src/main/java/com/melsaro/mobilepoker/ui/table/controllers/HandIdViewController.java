/*
 * Shows the current hand number on the table and, when one exists, a tappable previous hand number
 * that asks the server for a replay of that hand. initView must run before populateData.
 * populateData makes the hand id container visible, then fills the previous entry and then the
 * current one.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandReplayRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class HandIdViewController extends StockUIController {

    private ViewGroup handIdContainer;
    private PokerTextView handIdTv;
    private PokerTextView previousIdTv;
    private ViewGroup prevIdContainer;


    public HandIdViewController(StockActivity context) {
        super(context);
    }

    public HandIdViewController(StockActivity context, StockFragment stockFragment, View rootView) {
        super(context, stockFragment, rootView);
    }

    public void initView() {
        this.handIdContainer = rootView.findViewById(R.id.handIdContainer);
        this.handIdTv = handIdContainer.findViewById(R.id.tableHandId);
        this.prevIdContainer = rootView.findViewById(R.id.previousIdContainer);
        this.previousIdTv = prevIdContainer.findViewById(R.id.tablePreviousHandId);
    }


    public void populateData(int handId, int previousId, boolean isTournament) {
        this.handIdContainer.setVisibility(View.VISIBLE);
        setPreviousHand(previousId);
        setHandId(handId);
    }

    private void setHandId(int handId) {
        // The number is turned into a string before it goes into the placeholder, so it is shown
        // without grouping, for example 12345 rather than 12,345.
        this.handIdTv.setText(context.getString(R.string.hand_id_placeholder, String.valueOf(handId)));
    }

    /**
     * A negative previousId means there is no previous hand, so its container is hidden; an id of
     * 0 or more shows it. The listener step checks the same sign.
     */
    private void setPreviousHand(int previousId) {
        if (previousId < 0) {
            AndroidUtil.hideView(this.prevIdContainer);
        } else {
            AndroidUtil.showView(this.prevIdContainer);
        }
        setPreviousHandListener(previousId);
        this.previousIdTv.setText(context.getString(R.string.previous_hand_placeholder, String.valueOf(previousId)));
    }

    /**
     * The listener captures the id: with 57, each tap sends a HandReplayRequest for hand 57. A
     * later call with a new non-negative id replaces it. A negative id returns early without
     * setting a listener.
     */
    private void setPreviousHandListener(final int previousId) {
        if (previousId < 0) {
            return;
        }
        this.prevIdContainer.setOnClickListener((view) -> uiMessageSender.sendMessage(HandReplayRequest.create(previousId)));
    }
}
