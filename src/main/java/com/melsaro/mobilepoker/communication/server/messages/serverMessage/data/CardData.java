/*
 * Card value object whose rank and suit are fixed at construction. The hidden, faded and
 * selectedForDiscard flags start false and change only through their setters as the view of the
 * hand changes.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * One card: its rank (2 to 14, ace high) and suit (0 to 3), and how it shows.
 */
public class CardData {

    /**
     * No range check is made; a rank outside 2 to 14 is stored as given.
     */
    private int value;
    private int suit;
    private boolean hidden;
    private boolean faded;
    /**
     * The draw-game mark that SelectCardRequest toggles.
     */
    private boolean selectedForDiscard;

    public CardData(int value, int suit) {
        this.value = value;
        this.suit = suit;
    }

    public int getValue() {
        return value;
    }

    public int getSuit() {
        return suit;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isFaded() {
        return faded;
    }

    public boolean isSelectedForDiscard() {
        return selectedForDiscard;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    public void setSelectedForDiscard(boolean selectedForDiscard) {
        this.selectedForDiscard = selectedForDiscard;
    }
}
