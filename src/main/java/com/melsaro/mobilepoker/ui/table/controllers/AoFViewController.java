/*
 * Drives the all-in/fold panel from two inputs: the visible flag and the latest TableData. update
 * sets the flag, while requestServerChange and send clear it. updateVisibility combines the two
 * inputs, so the panel shows only while the offer stands and the player has seat data. Each button
 * sends its action for the table and hides the panel.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.AllInOrFoldRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.PlayerActionRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

/**
 * All-in or fold: when the server offers only these two moves, two big buttons replace the game
 * commands, the all-in one with the amount to bet. Each sends its move for the table.
 */
public class AoFViewController extends StockUIController {

    private View aofContainer;
    private PokerButton allInButton;
    private PokerButton foldButton;
    /**
     * Latest table data, kept so that button taps and update have a table and a currency to use.
     * It is null until init or updateVisibility runs.
     */
    private TableData tableData;
    private boolean visible;

    public AoFViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public AoFViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public void initView() {
        aofContainer = rootView.findViewById(R.id.aofContainer);
        allInButton = rootView.findViewById(R.id.aofAllInButton);
        foldButton = rootView.findViewById(R.id.aofFoldButton);
        allInButton.setOnClickListener(v -> send(PlayerActionRequest.Action.ALL_IN));
        foldButton.setOnClickListener(v -> send(PlayerActionRequest.Action.FOLD));
        aofContainer.setVisibility(View.GONE);
    }

    public void init(TableData tableData) {
        this.tableData = tableData;
        // init starts with no offer, so a new table never shows the panel until update turns it
        // on.
        visible = false;
        updateVisibility(tableData);
    }

    /**
     * The buttons show only while offered and while the player sits at this table.
     */
    public void updateVisibility(TableData tableData) {
        this.tableData = tableData;
        aofContainer.setVisibility(visible && tableData.getMyData() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * @param visible    the server offers all-in or fold now
     * @param callAmount what a call costs, in the currency's smallest unit
     * @param betAmount  what the all-in bets
     */
    public void update(boolean visible, int callAmount, int betAmount) {
        this.visible = visible;
        if (tableData != null && tableData.getCurrencyData() != null) {
            // The label shows the larger of the two amounts. For example, a call of 300 and a bet
            // of 1200 shows 1200, formatted in the table's currency.
            allInButton.setText(context.getString(R.string.all_in_with_amount,
                    tableData.getCurrencyData().getUserFriendlyValue(Math.max(callAmount, betAmount))));
        }
        // Before init there is no table data, so the flag is only stored and is applied by the
        // next updateVisibility.
        if (tableData != null) {
            updateVisibility(tableData);
        }
    }

    /**
     * A new seat changes what the server offers: the old offer is withdrawn and the server asked
     * for the new one.
     */
    public void requestServerChange(TableData tableData) {
        visible = false;
        updateVisibility(tableData);
        // This request is addressed by the summaries id, while the moves in send use the table
        // information id.
        uiMessageSender.sendMessage(AllInOrFoldRequest.create(tableData.getTableSummariesData().getId()));
    }

    private void send(PlayerActionRequest.Action action) {
        // Taps that come before the table information arrives send nothing.
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }
        uiMessageSender.sendMessage(PlayerActionRequest.create(tableData.getTableInformation().getId(), action));
        // The panel hides as soon as the move is sent, without waiting for a server reply.
        visible = false;
        aofContainer.setVisibility(View.GONE);
    }
}
