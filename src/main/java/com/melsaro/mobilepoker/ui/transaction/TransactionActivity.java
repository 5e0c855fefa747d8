/*
 * Hosts the transaction history screen, with tabs supplied by TransactionSectionPagerAdapter and a
 * header showing the player's balance figures in the default currency. In initControllers it may
 * ask the server for balance transactions, then fills the header from the balances already held in
 * PokerData. The header is only filled if createControllers has already replaced the field's
 * do-nothing controller with a working one.
 */
package com.melsaro.mobilepoker.ui.transaction;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionCategoryType;
import com.melsaro.mobilepoker.communication.server.retrofit.transaction.TransactionRequest;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class TransactionActivity extends StockActivity {

    private TransactionBalanceViewController transactionBalanceViewController = new NullTransactionBalanceViewController();

    /**
     * Tells a fresh launch apart from a recreation from saved state; only a fresh launch forces
     * the balance request.
     */
    private boolean justCreated = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the cached balance list is reused unless it is empty.
        justCreated = savedInstanceState == null;
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new TransactionSectionPagerAdapter(getSupportFragmentManager(), getLifecycle());
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        transactionBalanceViewController = new TransactionBalanceViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData, PokerConnection pokerConnection) {
        super.initControllers(screenOrientation, pokerData, pokerConnection);

        // Requests when nothing is cached or on the first init of a fresh launch; clearing the
        // flag stops later inits from refetching a non-empty list.
        if (pokerData.getTransactionList(TransactionCategoryType.BALANCE).isEmpty() || justCreated) {
            justCreated = false;
            // The 200 and 0 fill the places where TransactionFragment passes its page size 80 and
            // its current list size.
            sendRetrofitMessage(TransactionRequest.getInstance(pokerConnection.getCredentials().getToken(), TransactionCategoryType.BALANCE.getServerValue(), pokerData.getDefaultCurrency().getId(), 200, 0));
        }
        // Uses whatever PokerData holds at this moment; the reply to the request above is not
        // awaited here.
        transactionBalanceViewController.init(pokerData.getDefaultCurrency(), pokerData.getPlayerBalanceList());
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.transaction_history);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // The same portrait layout is returned for every orientation.
        return R.layout.activity_transaction_portrait;
    }
}
