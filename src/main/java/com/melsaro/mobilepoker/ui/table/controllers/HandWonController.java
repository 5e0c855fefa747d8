/*
 * Announces a pot's winners on the table with an animated banner: winner names in the accent
 * color, then the winning hand or a plain won-the-pot message. It is a plain class, not a UI
 * controller. initView must be called with the table root first, and that root is also kept as the
 * container for animations. displayWinner builds the text and passes it to setHandWinnerText,
 * which starts the show animation. resetState hides the banner and ends the animations on the
 * container.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TableAnimationUtil;

import java.util.List;

public class HandWonController {

    private PokerTextView handWonTextView;
    private FrameLayout handWonContainer;
    /**
     * Passed as the duration to each show and hide animation of the banner.
     */
    public static final int HAND_WON_ANIMATION_DURATION = 600;

    private ViewGroup tableContainer;

    public void initView(View rootView) {
        handWonContainer = rootView.findViewById(R.id.handWonContainer);
        handWonTextView = handWonContainer.findViewById(R.id.informationTextView);
        // The cast requires the root view to be a ViewGroup.
        tableContainer = (ViewGroup) rootView;
    }

    /**
     * Each winner found on the table adds their name followed by a space, for example "P1 P2 ";
     * ids not found are skipped. Only the first winner's result decides the hand text, so the pot
     * needs at least one winner. With cards the text reads "P1 P2 won with a " plus the hand, with
     * "Lo: " for a LO hand or "Hi: " otherwise in hi-lo variants. With no cards it reads "P1 P2
     * won the pot".
     */
    public void displayWinner(TableData table, PotData pot) {
        Context context = handWonTextView.getContext();
        StringBuilder newText = new StringBuilder();
        for (PlayerHandResultData handResultData : pot.getWinnersResult()) {
            PlayerData playerData = table.getPlayer(handResultData.getIdPlayer());
            if (playerData != null) {
                newText.append(playerData.getName()).append(" ");
            }

        }

        PlayerHandResultData handResultData = pot.getWinnersResult().get(0);

        List<CardData> cards = handResultData.getCardDataList();
        String wonWithText;
        if (cards != null && !cards.isEmpty()) {
            HandType handType = HandType.getByValue(handResultData.getHandResult());
            String handTypeText = PokerUtil.getHandTypeText(handType, cards, context);
            wonWithText = newText + "won with a ";
            if (PokerUtil.isHiLo(table.getVariant())) {
                if (handType == HandType.LO) {
                    wonWithText += "Lo: ";
                }
                else wonWithText += "Hi: ";

            }
            wonWithText += handTypeText;
        } else {
            wonWithText = newText + "won the pot";
        }

        SpannableString spannableStringHand = new SpannableString(wonWithText);
        // The color span covers only the names: "P1 P2 " is 6 characters, so characters 0 to 6 are
        // colored.
        spannableStringHand.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.accent)), 0,
                newText.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        setHandWinnerText(spannableStringHand);
    }

    private void setHandWinnerText(SpannableString spannableType) {
        animateHandWonVisibility(true);
        handWonTextView.setText(spannableType);
    }

    public void animateHandWonVisibility(boolean show) {
        TableAnimationUtil.animateInformation(show, handWonContainer, tableContainer, HAND_WON_ANIMATION_DURATION);
    }


    /**
     * Hides the banner at once and ends the animations TableAnimationUtil runs on the table
     * container.
     */
    public void resetState() {
        AndroidUtil.hideView(handWonContainer);
        TableAnimationUtil.endAnimations(tableContainer);
    }
}
