/*
 * Balance controller built with a null activity whose init does nothing, so init can be called
 * safely on TransactionActivity's field before a working controller replaces it.
 */
package com.melsaro.mobilepoker.ui.transaction;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.List;

public class NullTransactionBalanceViewController extends TransactionBalanceViewController {

    public NullTransactionBalanceViewController() {
        super(null);
    }

    @Override
    public void init(CurrencyData defaultCurrency, List<PlayerBalanceData> playerBalanceList) {
    }
}
