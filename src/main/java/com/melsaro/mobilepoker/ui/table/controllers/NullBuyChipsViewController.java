/*
 * Buy-chips controller built with a null activity. Every override ignores its arguments and
 * returns without effect, covering view setup, text, purchases, seating and leaving, pauses,
 * rebuys, add-ons, visibility and buttons.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullBuyChipsViewController extends BuyChipsViewController {

    public NullBuyChipsViewController() {
        super(null);
    }

    @Override
    public void initView() {
        // Do nothing
    }

    @Override
    protected void setBuyChipsText(String text) {
        // Do nothing
    }

    /**
     * Neither the table data nor the balance is read, and nothing is bought.
     */
    @Override
    public void buyChips(TableData tableData, PlayerBalanceData balance) {
        // Do nothing
    }

    /**
     * buyChipsMoment is ignored along with the seat data.
     */
    @Override
    public void onPlayerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData playerBalanceData, int buyChipsMoment) {
        // Do nothing
    }

    /**
     * The pause time is ignored, and nothing is shown through the fragment manager.
     */
    @Override
    public void gamePause(FragmentManager fragmentManager, long time) {
        // Do nothing
    }

    @Override
    public void askPlayerReBuy(TableData tableData, PlayerBalanceData balanceData) {
        // Do nothing
    }

    @Override
    public void setVisibility(TableData tableData) {
        // Do nothing
    }

    @Override
    public void hideButtons() {
        // Do nothing
    }

    @Override
    public void showButtons() {
        // Do nothing
    }

    /**
     * No listener is attached for the table id.
     */
    @Override
    public void setButtonListener(int tableId) {
        // Do nothing
    }

    @Override
    public void handleAddOn(TableData tableData) {
        // Do nothing
    }

    @Override
    public void onPlayerLeave(TableData tableData, PlayerData playerData, int playerId) {
        // Do nothing
    }

}
