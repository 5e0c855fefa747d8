/*
 * Shows one or two hand-strength labels for the player's cards, with prefixes that depend on
 * whether the game variant splits high and low hands. The controller keeps both text views and the
 * last text computed for each hand as state. cardsChanged sets the primary hand and uses the
 * stored secondary text to choose its prefix. secondCardsChanged sets the secondary hand and
 * relabels the primary one. reset hides both views and clears the stored texts.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.text.TextUtils;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

public class HandStrengthController extends StockUIController {

    private PokerTextView primaryHandStrengthTextView;
    private PokerTextView secondaryHandStrengthTextView;

    private String primaryHandText;
    private String secondaryHandText;

    public HandStrengthController(StockActivity context) {
        super(context);
    }

    public HandStrengthController(StockActivity context, StockFragment stockFragment, View rootView) {
        super(context, stockFragment, rootView);
    }

    public void initView() {
        primaryHandStrengthTextView = rootView.findViewById(R.id.handStrength);
        secondaryHandStrengthTextView = rootView.findViewById(R.id.secondHandStrength);
    }

    /**
     * The primary view is hidden when its text is empty; TextUtils.isEmpty also treats null as
     * empty. Its prefix depends on the secondary text stored by the last secondCardsChanged. The
     * secondary view is left as it is.
     */
    public void cardsChanged(HandStrengthData data, int variant) {
        boolean isLoHi = PokerUtil.isHiLo(variant);
        primaryHandText = PokerUtil.getHandTypeText(getHandType(data), getCards(data), context);
        primaryHandStrengthTextView.setVisibility(TextUtils.isEmpty(primaryHandText) ? View.GONE : View.VISIBLE);
        primaryHandStrengthTextView.setText(getPrimaryText(isLoHi, !TextUtils.isEmpty(secondaryHandText), primaryHandText));
    }

    /**
     * In a hi-lo variant the labels read "Hi: ..." and "Lo: ...". Otherwise they read "HS1: ..."
     * and "HS2: ..." when a secondary hand exists, and the primary text stands alone when none
     * does. The primary view is rewritten here because its prefix depends on whether a secondary
     * hand exists.
     */
    public void secondCardsChanged(HandStrengthData data, int variant) {
        boolean isLoHi = PokerUtil.isHiLo(variant);
        secondaryHandText = PokerUtil.getHandTypeText(getHandType(data), getCards(data), context);
        boolean hasSecondaryHand = !TextUtils.isEmpty(secondaryHandText);
        secondaryHandStrengthTextView.setVisibility(hasSecondaryHand ? View.VISIBLE : View.GONE);
        secondaryHandStrengthTextView.setText(getSecondaryText(isLoHi, secondaryHandText));
        primaryHandStrengthTextView.setText(getPrimaryText(isLoHi, hasSecondaryHand, primaryHandText));
    }

    /**
     * Null data, null cards or an empty card list all give an empty list, which goes with
     * HandType.HIDDEN from getHandType, so neither method returns null.
     */
    private List<CardData> getCards(HandStrengthData data) {
        return data != null && data.getCards() != null && !data.getCards().isEmpty() ? data.getCards() : new ArrayList<CardData>();
    }

    private HandType getHandType(HandStrengthData data) {
        return data != null && data.getCards() != null && !data.getCards().isEmpty() ? HandType.getByValue(data.getValue()) : HandType.HIDDEN;
    }

    private String getSecondaryText(boolean isLoHi, String secondaryHandText) {
        return isLoHi ? "Lo: " + secondaryHandText : "HS2: " + secondaryHandText;
    }

    private String getPrimaryText(boolean isLoHi, boolean hasSecondaryHand, String primaryHandText) {
        // In a hi-lo variant the primary always gets "Hi: ", even when there is no secondary hand.
        return isLoHi ? "Hi: " + primaryHandText : hasSecondaryHand ? "HS1: " + primaryHandText : primaryHandText;
    }

    /**
     * The stored texts must be cleared, or a stale secondary text would make the next cardsChanged
     * add an "HS1: " prefix.
     */
    public void reset() {
        AndroidUtil.hideView(primaryHandStrengthTextView);
        AndroidUtil.hideView(secondaryHandStrengthTextView);
        this.primaryHandText = null;
        this.secondaryHandText = null;
    }
}
