/*
 * Names the table and whether to show or hide the member's own folded cards there.
 * LocalPlayerShowFoldedCardsData does the same for any player, which is why that class also
 * carries a PlayerData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Shows the member's folded cards on his seat while he holds it, or hides them again.
 */
public class LocalShowFoldedCardsRequest extends LocalMessageRequest {

    private final int tableId;
    /**
     * True shows the folded cards and false hides them again.
     */
    private final boolean show;

    private LocalShowFoldedCardsRequest(int tableId, boolean show) {
        super(LocalRequestType.LOCAL_SHOW_FOLDED_CARDS);
        this.tableId = tableId;
        this.show = show;
    }

    public static LocalShowFoldedCardsRequest create(int tableId, boolean show) {
        return new LocalShowFoldedCardsRequest(tableId, show);
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isShow() {
        return show;
    }
}
