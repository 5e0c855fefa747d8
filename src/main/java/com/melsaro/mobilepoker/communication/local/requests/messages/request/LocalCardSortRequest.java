/*
 * Carries the member's chosen CardSortType to the service. The constructor is private, so create()
 * is the only way to build one, and the sort type cannot change once built.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

/**
 * The order in which the member's own cards are shown.
 */
public class LocalCardSortRequest extends LocalMessageRequest {

    /**
     * Passed on as given; no value, null included, is checked here.
     */
    private final CardSortType cardSortType;

    private LocalCardSortRequest(CardSortType cardSortType) {
        super(LocalRequestType.LOCAL_CARD_SORT);
        this.cardSortType = cardSortType;
    }

    public static LocalCardSortRequest create(CardSortType cardSortType) {
        return new LocalCardSortRequest(cardSortType);
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }
}
