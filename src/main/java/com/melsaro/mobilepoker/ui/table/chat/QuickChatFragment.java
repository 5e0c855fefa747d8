/*
 * Quick chat tab: a QuickChatViewController built on the view shows the list of text emoticons
 * taken from PokerData. The field starts as a NullQuickChatViewController placeholder.
 * createControllersView swaps in the real controller, and initControllers hands it the text
 * emoticon list.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.NullQuickChatViewController;
import com.melsaro.mobilepoker.ui.table.controllers.QuickChatViewController;

public class QuickChatFragment extends StockFragment {

    private QuickChatViewController quickChatController = new NullQuickChatViewController();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.quick_chat_layout;
    }


    @Override
    public void createControllersView(ScreenOrientation orientation, final View rootView) {
        super.createControllersView(orientation, rootView);
        quickChatController = new QuickChatViewController(getStockActivity(), this, rootView);
        quickChatController.initView();
    }

    @Override
    public void initControllers(final ScreenOrientation orientation, final PokerData pokerData, final PokerConnection pokerConnection) {
        super.initControllers(orientation, pokerData, pokerConnection);
        // The list is fetched again on every initControllers call, so a fragment that is set up
        // again shows the current text emoticons.
        quickChatController.updateData(pokerData.getTextEmoticonsList(true));
    }
}
