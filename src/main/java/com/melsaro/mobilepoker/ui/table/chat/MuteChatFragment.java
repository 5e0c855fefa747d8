/*
 * Mute tab of the table pager: it inflates the mute chat layout and hands the view to a
 * MuteChatController.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;

public class MuteChatFragment extends StockFragment{

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.mute_chat_layout;
    }


    @Override
    protected void createControllersView(ScreenOrientation orientation, View view) {
        super.createControllersView(orientation, view);
        // The controller is only a local variable, so the fragment keeps no reference to it after
        // initView.
        final MuteChatController muteChatController = new MuteChatController(getStockActivity(),this,view);
        muteChatController.initView();
    }

}
