/*
 * Sends the buy-in, game type and number-of-players choices of the play-now filters in one
 * immutable request, so the service receives a complete set rather than one selection at a time.
 * create() stores the three model values as given. LocalJoinPlayNowTableRequest carries none of
 * them and relies on what was sent here.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

/**
 * The three selections of the play-now filters, sent together.
 */
public class LocalPlayNowFiltersUpdateRequest extends LocalMessageRequest {

    /**
     * None of the three fields is checked for null, so a missing selection arrives as null.
     */
    private final BuyIn buyIn;
    private final GameType gameType;
    private final NumberOfPlayer numberOfPlayer;

    private LocalPlayNowFiltersUpdateRequest(BuyIn buyIn, GameType gameType, NumberOfPlayer numberOfPlayer) {
        super(LocalRequestType.LOCAL_PLAY_NOW_FILTERS_UPDATE);
        this.buyIn = buyIn;
        this.gameType = gameType;
        this.numberOfPlayer = numberOfPlayer;
    }

    public static LocalPlayNowFiltersUpdateRequest create(BuyIn buyIn, GameType gameType, NumberOfPlayer numberOfPlayer) {
        return new LocalPlayNowFiltersUpdateRequest(buyIn, gameType, numberOfPlayer);
    }

    public BuyIn getBuyIn() {
        return buyIn;
    }

    public GameType getGameType() {
        return gameType;
    }

    public NumberOfPlayer getNumberOfPlayer() {
        return numberOfPlayer;
    }
}
