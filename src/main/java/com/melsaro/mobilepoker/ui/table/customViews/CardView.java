/*
 * Renders a card as centred text on a themed background. For a null or hidden card,
 * setCardDrawable picks the back skin; otherwise it picks the face skin and writes the rank over
 * the suit, looked up in two tables. It then sets transparency and lift from the card's flags. The
 * resources are cast to ThemeManager to get the skin, so the view needs resources of that type.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.theme.ThemeManager;

/**
 * One playing card: its rank and suit on the card face, or the card back while it is hidden. A
 * faded card is drawn half transparent; a card selected for discard is lifted.
 */
public class CardView extends AppCompatTextView {

    /**
     * Indexed by suit number 0 to 3. The red test in setCardDrawable relies on this order, with
     * diamonds at 1 and hearts at 2.
     */
    private static final String[] SUITS = {"\u2663", "\u2666", "\u2665", "\u2660"};
    /**
     * The index is the rank minus 2, so rank 14 maps to index 12, the ace.
     */
    private static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};

    private CardData cardData;

    public CardView(Context context) {
        super(context);
        init();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setSingleLine(false);
    }

    /**
     * Draws the card. The card type names the place the card is drawn in (a seat, the board).
     */
    public void setCardDrawable(String cardType, CardData cardData) {
        this.cardData = cardData;
        setVisibility(VISIBLE);
        if (cardData == null || cardData.isHidden()) {
            // The text is cleared so a face drawn earlier in this view does not show on the back.
            setText("");
            setBackgroundResource(((ThemeManager) getResources()).getCardSkin(true));
        } else {
            setBackgroundResource(((ThemeManager) getResources()).getCardSkin(false));
            setText(getRankText(cardData.getValue()) + "\n" + getSuitText(cardData.getSuit()));
            // Hearts and diamonds are red.
            setTextColor(cardData.getSuit() == 1 || cardData.getSuit() == 2 ? Color.RED : Color.BLACK);
        }
        // Alpha and lift are set on every call, with a null card getting 1 and 0. This way, a view
        // drawn earlier as faded or lifted is restored.
        setAlpha(cardData != null && cardData.isFaded() ? 0.5f : 1f);
        setTranslationY(cardData != null && cardData.isSelectedForDiscard() ? -getResources().getDimension(
                R.dimen.card_selected_offset) : 0);
    }

    public CardData getCardData() {
        return cardData;
    }

    /**
     * Draws one card of the recent-tables bar, whose card list hands its items over untyped (a
     * CardData).
     */
    public void setRecentCard(Object card) {
        // The cast throws ClassCastException if the item is not a CardData.
        setCardDrawable("recent", (CardData) card);
    }

    /**
     * Ranks run from 2 to 14 (ace).
     */
    private static String getRankText(int rank) {
        return rank >= 2 && rank <= 14 ? RANKS[rank - 2] : "?";
    }

    /**
     * Suits run from 0 to 3: clubs, diamonds, hearts, spades.
     */
    private static String getSuitText(int suit) {
        return suit >= 0 && suit < SUITS.length ? SUITS[suit] : "?";
    }
}
