/*
 * Table history tab: a TableLogViewController shows the log events of the active table. When the
 * service connects, and whenever table information arrives, the whole stored event list is passed
 * from TableData. Single new events arrive through logTableEvent and are added one at a time. The
 * controller field starts as a NullTableLogViewController until createControllersView builds the
 * real one.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.controlers.TableHistoryCallback;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.NullTableLogViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableLogViewController;
import com.melsaro.mobilepoker.ui.table.data.LogEvent;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class TableHistoryFragment extends StockFragment implements TableHistoryCallback {

    TableLogViewController logViewController = new NullTableLogViewController();


    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final TableData activeTable = pokerData.getActiveTable();
        // With no active table, nothing is restored.
        if (activeTable != null) {
            //restore logEvents
            logViewController.restoreLogEvents(activeTable.getLogEvents());
        }

    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_table_history;
    }

    @Override
    public void createControllersView(ScreenOrientation orientation, View view) {
        super.createControllersView(orientation, view);
        logViewController = new TableLogViewController(getStockActivity(), this, view);
        logViewController.initView();
    }

    @Override
    public void logTableEvent(final LogEvent logEvent) {
        logViewController.addLogEvent(logEvent);
    }

    @Override
    public void tableInformation(final TableData tableData) {
        // Passes the given table's whole stored event list, unlike logTableEvent, which passes one
        // event.
        logViewController.restoreLogEvents(tableData.getLogEvents());
    }
}
