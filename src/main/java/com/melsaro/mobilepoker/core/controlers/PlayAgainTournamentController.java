/*
 * Builds and passes the offer to play a finished tournament again, and reports the outcome of
 * registering again. The offer handler looks up the table and formats the buy-in from the entry
 * fee and the tournament's house fee percentage. It also formats the cash balance in the table's
 * currency, then sends both strings with the table and template ids. The registration handler only
 * branches on success.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainRegistrationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.TournamentUtil;

/**
 * Passes the offer to play a finished tournament again, and the result of registering again.
 */
public class PlayAgainTournamentController extends DefaultController<PlayAgainTournamentCallback> {

    private final PokerData pokerData;

    public PlayAgainTournamentController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayAgainTournament(PlayAgainTournament data) {
        // The offer belongs to the table the tournament was played at; an unknown table drops it.
        TableData tableData = pokerData.getTableData(data.getTableId());
        // Non-tournament tables are dropped too, before their summaries are cast to
        // TournamentSummaries below.
        if (tableData == null || !tableData.isAnyTournament()) {
            return;
        }
        // the buy-in and the balance in the table's currency, as the table shows a stored offer
        CurrencyData currency = tableData.getCurrencyData();
        String buyIn = TournamentUtil.getBuyInTitle(currency, (int) data.getEntryFee(),
                ((TournamentSummaries) tableData.getTableSummariesData()).getHouseFeePercentage());
        // The table's own currency turns the cash balance for its id into display text, so the
        // buy-in and the balance are shown in the same currency.
        String balance = currency.getUserFriendlyValue(pokerData.getCashCurrencyBalance(currency.getId()).getValue());
        dispatchData(callback -> callback.onPlayAgainTournament(data.getTableId(), buyIn, data.getTemplateId(), balance));
    }

    @Override
    protected void handlePlayAgainRegistration(PlayAgainRegistrationData data) {
        // Success carries the table type and the new tournament id; failure carries nothing.
        if (data.isSuccess()) {
            dispatchData(callback -> callback.onPlayAgainSuccessfullyRegistered(data.getTableType(), data.getTournamentId()));
        } else {
            dispatchData(PlayAgainTournamentCallback::onPlayAgainRegistrationFailed);
        }
    }
}
