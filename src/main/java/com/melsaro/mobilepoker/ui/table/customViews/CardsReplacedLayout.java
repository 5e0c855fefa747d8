/*
 * Shows one centred text line, built from a string resource, that gives the number of replaced
 * cards. Every constructor creates that text view in code, so the layout needs no children of its
 * own.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * On a draw-game seat: how many cards its player replaced in the draws of this hand.
 */
public class CardsReplacedLayout extends LinearLayout {

    private PokerTextView countTextView;

    public CardsReplacedLayout(Context context) {
        super(context);
        init(context);
    }

    public CardsReplacedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardsReplacedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        countTextView = new PokerTextView(context);
        countTextView.setTextColor(getResources().getColor(R.color.text_color));
        // The count view wraps its text and is the only child added here.
        addView(countTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCardsReplaced(List<CardData> cardsReplaced) {
        // A null list counts as zero replaced cards. Only the list's size is used, never its
        // contents.
        int count = cardsReplaced == null ? 0 : cardsReplaced.size();
        countTextView.setText(getContext().getString(R.string.cards_replaced_with_number, count));
    }
}
