/*
 * Builds a fresh PokerData for each test and feeds it objects that Gson parses from small JSON
 * strings, so only the fields each rule reads are set. Each test calls the setters in the order
 * the rule depends on and checks the getters after every step.
 */
package com.melsaro.mobilepoker.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The rules of PokerData that the controllers and screens rest on: the default and playable
 * currencies, the balances by currency and account, the active table, and the caches of
 * transactions.
 */
@RunWith(RobolectricTestRunner.class)
public class PokerDataTest {

    private final Gson gson = new Gson();
    private PokerData pokerData;

    @Before
    public void setUp() {
        pokerData = new PokerData();
    }

    private CurrencyData currency(int id) {
        // Every currency gets the same multiplier, so the tests tell currencies apart only by id.
        return gson.fromJson("{\"id\":" + id + ",\"multiplier\":100}", CurrencyData.class);
    }

    /**
     * Going by the getters used below, type 0 is read as the cash account and type 1 as the points
     * account.
     */
    private PlayerBalanceData balance(int currency, int type, long value) {
        return gson.fromJson("{\"currency\":" + currency + ",\"type\":" + type + ",\"value\":" + value + "}", PlayerBalanceData.class);
    }

    @Test
    public void defaultCurrencyIsTheFirstUntilAnotherKnownOneIsPicked() {
        pokerData.setCurrencies(Arrays.asList(currency(1), currency(2), currency(3)));
        assertEquals(1, pokerData.getDefaultCurrency().getId());

        // 9 is not in the list, so the pick is refused with false and the first currency stays the
        // default.
        assertFalse(pokerData.setDefaultCurrency(9));
        assertEquals(1, pokerData.getDefaultCurrency().getId());
        assertTrue(pokerData.setDefaultCurrency(2));
        assertEquals(2, pokerData.getDefaultCurrency().getId());

        // A new list that still has the picked currency keeps it; one without it falls back.
        pokerData.setCurrencies(Arrays.asList(currency(2), currency(3)));
        // Currency 2 is still in the new list, so it stays the default. The next list lacks it,
        // and the default falls back to that list's first entry, 3.
        assertEquals(2, pokerData.getDefaultCurrency().getId());
        pokerData.setCurrencies(Collections.singletonList(currency(3)));
        assertEquals(3, pokerData.getDefaultCurrency().getId());
    }

    @Test
    public void theVirtualCurrencyIsNotPlayable() {
        pokerData.setCurrencies(Arrays.asList(currency(1), currency(2)));
        pokerData.setVirtualCurrencyId(2);
        assertEquals(2, pokerData.getVirtualCurrency().getId());
        // With currencies 1 and 2 and virtual id 2, only currency 1 remains playable.
        assertEquals(1, pokerData.getPlayableCurrencies().size());
        assertEquals(1, pokerData.getPlayableCurrencies().get(0).getId());
    }

    @Test
    public void balancesAreFoundByCurrencyAndAccountAndReplacedInPlace() {
        pokerData.setPlayerBalanceList(Arrays.asList(balance(1, 0, 500), balance(1, 1, 30), balance(2, 0, 70)));
        assertEquals(500, pokerData.getCashCurrencyBalance(1).getValue());
        assertEquals(30, pokerData.getPointsCurrencyBalance(1).getValue());
        // Currency 2 has only a cash entry, so its points lookup is null and
        // shouldShowPointsForCurrency is false. Currency 1 has a points entry and shows points.
        assertNull(pokerData.getPointsCurrencyBalance(2));
        assertTrue(pokerData.shouldShowPointsForCurrency(1));
        assertFalse(pokerData.shouldShowPointsForCurrency(2));

        // An update for a known currency and type replaces the old value (500 becomes 450) without
        // growing the list, while the new pair, currency 2 and type 2, is appended, so three
        // entries become four.
        pokerData.updatePlayerBalance(balance(1, 0, 450));
        pokerData.updatePlayerBalance(balance(2, 2, 20));
        assertEquals(450, pokerData.getCashCurrencyBalance(1).getValue());
        assertEquals(4, pokerData.getPlayerBalanceList().size());
    }

    @Test
    public void onlyAnOpenTableCanBeActiveAndClosingItLeavesNoneActive() {
        TableData table = new TableData(1, null, null);
        pokerData.putTableData(5, table);

        // Table 6 was never put, so the call returns false and the active id stays
        // NO_ACTIVE_TABLE.
        assertFalse(pokerData.setActiveTableId(6));
        assertEquals(PokerData.NO_ACTIVE_TABLE, pokerData.getActiveTableId());
        assertTrue(pokerData.setActiveTableId(5));
        assertSame(table, pokerData.getActiveTable());

        // Removing the active table also resets the active id, so getActiveTable gives null
        // instead of the removed object.
        pokerData.removeTableData(5);
        assertEquals(PokerData.NO_ACTIVE_TABLE, pokerData.getActiveTableId());
        assertNull(pokerData.getActiveTable());
    }

    @Test
    public void aTransactionPageFromOffsetZeroReplacesTheCacheAndLaterPagesAddToIt() {
        Transaction first = gson.fromJson("{\"id\":1}", Transaction.class);
        Transaction second = gson.fromJson("{\"id\":2}", Transaction.class);
        // A category with nothing cached gives an empty list rather than null.
        assertTrue(pokerData.getTransactionList(TransactionCategoryType.BALANCE).isEmpty());

        pokerData.addTransactions(TransactionCategoryType.BALANCE, 0, Collections.singletonList(first));
        pokerData.addTransactions(TransactionCategoryType.BALANCE, 1, Collections.singletonList(second));
        assertEquals(2, pokerData.getTransactionList(TransactionCategoryType.BALANCE).size());

        // Offset 0 starts over: the two cached entries are dropped and only this one-entry page
        // remains.
        pokerData.addTransactions(TransactionCategoryType.BALANCE, 0, Collections.singletonList(second));
        assertEquals(1, pokerData.getTransactionList(TransactionCategoryType.BALANCE).size());
    }
}
