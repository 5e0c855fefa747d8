/*
 * Landscape form of the buy-chips control: a single button with its own drawable that opens the
 * local buy-chips dialog for a given table. It fills in the hooks of BuyChipsViewController, so
 * initView must run before the listener and visibility hooks use the button.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenBuyChipsDialogRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class LandscapeBuyChipsViewController extends BuyChipsViewController {
    private View buyChipsButton;

    public LandscapeBuyChipsViewController(StockActivity context, StockFragment stockFragment, View rootView) {
        super(context, stockFragment, rootView);
    }

    @Override
    public void initView() {
        buyChipsButton = rootView.findViewById(R.id.pokerTableBuyChipsBtn);
        buyChipsButton.setBackground(resources.getDrawable(R.drawable.buy_chips));
    }

    @Override
    public void setButtonListener(int tableId) {
        // The table id is captured on each call, so calling again binds the button to the new
        // table.
        buyChipsButton.setOnClickListener((view) -> uiMessageSender.sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableId)));
    }

    @Override
    public void showButtons() {
        AndroidUtil.showView(buyChipsButton);
    }

    @Override
    public void hideButtons() {
        // INVISIBLE keeps the button's layout space, so nearby views do not shift when it is
        // hidden.
        buyChipsButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setBuyChipsText(String text) {
    }
}
