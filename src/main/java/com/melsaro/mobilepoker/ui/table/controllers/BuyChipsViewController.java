/*
 * Decides when the buy chips button shows and what a buy-in opens, leaving the button views to
 * subclasses through showButtons, hideButtons and setBuyChipsText. Tournaments work through the
 * add-on data in TableData: handleAddOn labels and shows the button, and buyChips sends the
 * purchase and clears the offer. Ring tables work through showBuyChipsDialog. It is reached from a
 * tap, from taking a seat in cashier status and from a re-buy request, and it picks between the
 * deposit dialog and the buy chips dialog.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DepositNowDialog;

/**
 * The buy chips button of the table and the buy-in that follows: at a ring table the buy chips
 * dialog (or, when the balance cannot reach the table's minimum, the deposit dialog); in a
 * tournament the add-on on offer. Subclasses own the button views of their layout.
 */
public abstract class BuyChipsViewController extends StockUIController {

    public BuyChipsViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public BuyChipsViewController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public abstract void initView();

    /**
     * @param tableId the table the button opens the buy-in of
     */
    public abstract void setButtonListener(int tableId);

    public abstract void showButtons();

    public abstract void hideButtons();

    protected abstract void setBuyChipsText(String text);

    /**
     * The button shows at a ring table for a seated player who may still add chips, and in a
     * tournament while an add-on is offered.
     */
    public void setVisibility(TableData tableData) {
        PlayerData myData = tableData.getMyData();
        // In a tournament the stack size is ignored; only the add-on on offer decides.
        if (tableData.isAnyTournament()) {
            if (myData != null && tableData.getAskPlayerAddOnData() != null) {
                showButtons();
            } else {
                hideButtons();
            }
            return;
        }
        // At a ring table the button also needs ring summaries and a player whose status is not
        // leaving the seat.
        if (myData == null || !(tableData.getTableSummariesData() instanceof RingSummariesData)
                || myData.getStatus() == PlayerStatus.LEAVE_SEAT.getValue()) {
            hideButtons();
            return;
        }
        RingSummariesData ring = (RingSummariesData) tableData.getTableSummariesData();
        // For example, a seat maximum of 100 with a big blind of 20 gives 2000. A stack of 1500
        // shows the button, and a stack of 2000 or more hides it.
        long maxOnTable = ring.getTakeSeatMax() * ring.calculateBigBlind();
        if (myData.getMoney() < maxOnTable) {
            setBuyChipsText(resources.getString(R.string.buy_chips));
            showButtons();
        } else {
            hideButtons();
        }
    }

    /**
     * The service answers a tap on the button: an add-on in a tournament is bought at once; at a
     * ring table the buy chips dialog opens.
     */
    public void buyChips(TableData tableData, PlayerBalanceData balance) {
        if (tableData.isAnyTournament()) {
            AskPlayerAddOnData addOnData = tableData.getAskPlayerAddOnData();
            if (addOnData != null) {
                uiMessageSender.sendMessage(BuyChipsRequest.create(tableData.getTableInformation().getId(),
                        addOnData.getPrice()));
                // Clearing the offer means a second tap finds no add-on and sends nothing, and
                // setVisibility then hides the button.
                tableData.setAskPlayerAddOnData(null);
                hideButtons();
            }
            return;
        }
        showBuyChipsDialog(tableData, balance, BuyChipsDialog.TIME_UNSPECIFIED);
    }

    /**
     * The local player took a seat and must buy in, within the given seconds.
     */
    public void onPlayerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData playerBalanceData,
                                 int buyChipsMoment) {
        // Only the local player, at a ring table and in cashier status, gets the dialog; other
        // seat events are ignored.
        if (playerData == null || !tableData.isMe(playerData.getId()) || tableData.isAnyTournament()
                || playerData.getStatus() != PlayerStatus.CASHIER.getValue()) {
            return;
        }
        // buyChipsMoment becomes the dialog's time limit, whereas a tap passes TIME_UNSPECIFIED.
        showBuyChipsDialog(tableData, playerBalanceData, buyChipsMoment);
    }

    /**
     * A pause does not change a buy-in under way: its dialog keeps its own countdown.
     */
    public void gamePause(FragmentManager fragmentManager, long time) {
    }

    /**
     * The player's stack at a ring table is gone: the buy chips dialog offers a new buy-in.
     */
    public void askPlayerReBuy(TableData tableData, PlayerBalanceData balanceData) {
        // In a tournament, a re-buy request opens nothing here.
        if (!tableData.isAnyTournament()) {
            showBuyChipsDialog(tableData, balanceData, BuyChipsDialog.TIME_UNSPECIFIED);
        }
    }

    /**
     * A tournament offers an add-on: the button shows its chips and price.
     */
    public void handleAddOn(TableData tableData) {
        AskPlayerAddOnData addOnData = tableData.getAskPlayerAddOnData();
        if (addOnData == null || tableData.getCurrencyData() == null) {
            return;
        }
        // The chips go through the tournament-aware formatter and the price through the plain
        // currency formatter.
        setBuyChipsText(resources.getString(R.string.add_on_with_chips_and_price,
                tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(addOnData.getChips()),
                tableData.getCurrencyData().getUserFriendlyValue(addOnData.getPrice())));
        showButtons();
    }

    /**
     * When the local player leaves, any buy-in under way is dropped.
     */
    public void onPlayerLeave(TableData tableData, PlayerData playerData, int playerId) {
        // Other players leaving change nothing here.
        if (tableData.getMyPlayerId() == playerId) {
            // Dismissing by class closes the dialog whichever path opened it.
            dismissPokerDialog(BuyChipsDialog.class);
            hideButtons();
        }
    }

    private void showBuyChipsDialog(TableData tableData, PlayerBalanceData balance, long timeToBuySeconds) {
        // Without ring summaries or currency data neither dialog can work out its amounts, so
        // nothing opens.
        if (!(tableData.getTableSummariesData() instanceof RingSummariesData) || tableData.getCurrencyData() == null) {
            return;
        }
        // A missing balance counts as 0, and so does a missing stack on the next lines.
        long balanceValue = balance != null ? balance.getFreeValue() : 0;
        PlayerData myData = tableData.getMyData();
        long moneyOnTable = myData != null ? myData.getMoney() : 0;
        RingSummariesData ring = (RingSummariesData) tableData.getTableSummariesData();
        // For example, a seat minimum of 40 with a big blind of 20 and no stack gives 800. A
        // balance of 500 then opens the deposit dialog for 800, while a balance of 900 opens buy
        // chips. A player who already has 300 on the table gets 500 here, but always gets the buy
        // chips dialog.
        long minimumToSit = ring.getTakeSeatMin() * ring.calculateBigBlind() - moneyOnTable;
        // Nothing on the table and a balance below the minimum: the player must deposit first.
        if (moneyOnTable == 0 && balanceValue < minimumToSit) {
            showPokerDialog(DepositNowDialog.class, DepositNowDialog.makeBundle(
                    tableData.getCurrencyData().getUserFriendlyValue(minimumToSit),
                    tableData.getTableInformation().getId()), false);
            return;
        }
        showPokerDialog(BuyChipsDialog.class, BuyChipsDialog.makeBundle(tableData, balanceValue, moneyOnTable,
                timeToBuySeconds), false);
    }
}
