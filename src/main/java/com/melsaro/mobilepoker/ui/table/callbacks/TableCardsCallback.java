/*
 * Declares the card events of a hand that a table view receives, from revealed and hidden cards
 * through hand strength to discards, community cards and show-card prompts. Unlike most other
 * table callbacks, none of its methods has a default, so every implementer must handle each one.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

public interface TableCardsCallback extends Callback {
    /**
     * isMe marks whether the revealed card belongs to the local player.
     */
    void revealCard(RevealCardData revealCardData, CardConfig cardsConfig, boolean isMe);

    /**
     * The active table's variant comes with each update, so implementers need not look it up.
     */
    void handStrengthChanged(HandStrengthData handStrengthData, int currentVariant);

    /**
     * Same shape as handStrengthChanged, for a second hand-strength value with the variant passed
     * alongside.
     */
    void secondHandStrengthChanged(HandStrengthData handStrengthData, int currentVariant);

    void cardDiscard(CardDiscardData cardDiscardData);

    void communityCards(CommunityCardsData communityCardsData);

    void askShowCard(TableData tableData, CustomizedSettingsData customizedSettingsData);

    void sendCardHidden(List<CardData> cards, int playerId, CardConfig cardsConfig, boolean isMe);
}
