/*
 * Declares the prompts for buying back in: re-buy, add-on and re-entry. All three are abstract, so
 * each implementer must handle every prompt.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.controlers.Callback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface TableRebuyCallback extends Callback {
    void askPlayerReBuy(TableData tableData, PlayerBalanceData playerBalance);

    void askPlayerAddOn(TableData tableData);

    /**
     * Re-entry takes tournament summaries instead of table data.
     */
    void askPlayerReEntry(TournamentSummaries tournamentSummaries, CurrencyData currencyData);

}
