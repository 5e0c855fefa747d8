/*
 * Manages the portrait table's two buy-chips buttons: a primary one inside the table view, given
 * the buy_chips drawable as background, and a secondary text button found in the activity's root
 * view. Both post the same local request to open the buy-chips dialog for a table id, and are
 * shown or hidden together.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenBuyChipsDialogRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class RegularPortraitBuyChipsViewController extends BuyChipsViewController {

    private View buyChipsButton;
    private PokerButton buyChipsSecondaryButton;

    public RegularPortraitBuyChipsViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    public void initView() {
        buyChipsButton = rootView.findViewById(R.id.pokerTableBuyChipsBtn);
        buyChipsButton.setBackground(resources.getDrawable(R.drawable.buy_chips));
        buyChipsSecondaryButton = activityRootView.findViewById(R.id.pokerTableBuyChipsSecondaryBtn);
    }

    /**
     * Both buttons carry the same tableId; call this again to change it.
     */
    public void setButtonListener(int tableId) {
        buyChipsButton.setOnClickListener(view -> {
            uiMessageSender.sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableId));
        });

        buyChipsSecondaryButton.setOnClickListener(view -> {
            uiMessageSender.sendLocalMessage(LocalOpenBuyChipsDialogRequest.create(tableId));
        });
    }

    public void showButtons() {
        AndroidUtil.showView(buyChipsButton);
        AndroidUtil.showView(buyChipsSecondaryButton);
    }

    public void hideButtons() {
        // The primary button becomes INVISIBLE and so keeps its layout space, while the secondary
        // one goes through AndroidUtil.hideView.
        buyChipsButton.setVisibility(View.INVISIBLE);
        AndroidUtil.hideView(buyChipsSecondaryButton);
    }


    /**
     * The text goes to the secondary button alone; the primary button keeps only its drawable
     * background.
     */
    protected void setBuyChipsText(String text) {
        buyChipsSecondaryButton.setText(text);
    }
}
