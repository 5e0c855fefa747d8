/*
 * Rebuilds the lobby menu's data from PokerData after a currency change, a filters request or a
 * balance update, and hands it to the UpdateMenuDataCallback listeners. All three handlers ignore
 * their arguments and call dispatchMenuData. So the new currency, filters or balances must already
 * be stored in PokerData when a handler runs; otherwise the menu shows the old values.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;

/**
 * Passes the currencies, the selected currency, the filters and the balance to the lobby menu.
 */
public class UpdateMenuDataController extends DefaultController<UpdateMenuDataCallback> {

    private final PokerData pokerData;

    public UpdateMenuDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChangeCurrency(int currencyId) {
        dispatchMenuData();
    }

    @Override
    protected void handleGetFilters(TableType tableType) {
        dispatchMenuData();
    }

    @Override
    protected void handlePlayerBalance(ArrayList<PlayerBalanceData> playerBalanceDataList) {
        dispatchMenuData();
    }

    /**
     * The menu shows the default currency, which a currency change replaces, with its table filters
     * and its cash balance.
     */
    private void dispatchMenuData() {
        // The id is read once, so the currency, its filters and its balance all refer to the same
        // currency. getDefaultCurrency never gives null.
        int currencyId = pokerData.getDefaultCurrency().getId();
        dispatchData(callback -> callback.updateMenuData(pokerData.getPlayableCurrencies(), currencyId,
                pokerData.getAllTableFilters().get(currencyId), pokerData.getFilters(),
                pokerData.getCashCurrencyBalance(currencyId)));
    }
}
