/*
 * Shows one tab of the transaction history, listing a single category's records in a paged list.
 * The category comes from the arguments built by makeBundle. initControllers captures the token
 * and currency, shows any cached records and asks the server for more. onTransactions converts
 * records and passes them to the list. The view controller calls fetchData when the last row is
 * bound, which requests the next page starting at the current list size. Every request passes
 * through one two-second throttle.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.Transaction;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionRequest;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.cashier.TransactionsCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

public class TransactionFragment extends StockFragment implements TransactionsCallback, TransactionViewController.FetchDataCallback {

    private static final String TAG = "TransactionFragment";

    private static final String TRANSACTION_TAB_TYPE_ARG = TAG + "_TRANSACTION_HISTORY_TAB_TYPE_ARG";

    private TransactionCategoryType transactionCategoryType;
    /**
     * Replaced in createControllersView; until then, calls such as the one in onResume go to a
     * controller that ignores data.
     */
    private TransactionViewController transactionViewController = new NullTransactionViewController();

    /**
     * Minimum gap in milliseconds between requests. Because lastRequestMillis starts at 0, the
     * first request always goes out.
     */
    private static final long REQUEST_TIMEOUT = 2000;
    private long lastRequestMillis = 0;

    private String token;
    private int currencyId;

    /**
     * Stores only the category id; createControllersView maps it back to the category through
     * TransactionCategoryTypeUtil.
     */
    public static Bundle makeBundle(TransactionCategoryType transactionTabType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TRANSACTION_TAB_TYPE_ARG, transactionTabType.getId());
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        transactionViewController.startLoadTimer();
    }

    @Override
    protected void createControllersView(ScreenOrientation screenOrientation, View rootView) {
        super.createControllersView(screenOrientation, rootView);

        Bundle bundle = getArguments();
        int transactionTabType = bundle.getInt(TRANSACTION_TAB_TYPE_ARG);
        transactionCategoryType = TransactionCategoryTypeUtil.getTransactionCategoryType(transactionTabType);

        // The balance-after column is shown only on the BALANCE tab.
        transactionViewController = new TransactionViewController(getStockActivity(), this, rootView, this, transactionCategoryType == TransactionCategoryType.BALANCE);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);

        // Kept in fields because later page requests are sent from fetchData, outside this call.
        token = pokerConnection.getCredentials().getToken();
        currencyId = pokerData.getDefaultCurrency().getId();

        transactionViewController.initView();

        List<Transaction> transactions = pokerData.getTransactionList(transactionCategoryType);
        // With nothing cached, request the first page. With fewer than 40 cached records, show
        // them and still request more, starting at the list's current size.
        if (transactions.isEmpty()) {
            requestTransactions();
        } else {
            onTransactions(transactions, pokerData.getDefaultCurrency());
            if (transactions.size() < 40) {
                requestTransactions();
            }
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_transaction_layout;
    }

    @Override
    public void onTransactions(List<Transaction> transactionList, CurrencyData currencyData) {
        transactionViewController.updateData(TransactionUIData.create(transactionList, transactionCategoryType, currencyData));
    }

    @Override
    public void fetchData() {
        requestTransactions();
    }

    private void requestTransactions() {
        long nowMillis = System.currentTimeMillis();
        // Strictly more than 2000 ms must have passed: after a request at 1000, one at 2500 is
        // dropped and one at 3001 is sent. Dropped requests are not retried here.
        if (lastRequestMillis + REQUEST_TIMEOUT < nowMillis) {
            lastRequestMillis = nowMillis;

            // Pages hold 80 records, and the offset is the adapter's item count, so after 80 rows
            // the next page starts at 80.
            sendRetrofitMessage(TransactionRequest.getInstance(token, transactionCategoryType.getServerValue(), currencyId, 80, transactionViewController.getOffset()));
        }
    }
}
