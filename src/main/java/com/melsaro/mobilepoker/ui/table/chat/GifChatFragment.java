/*
 * GIF emoticon tab: a GifChatController bound to the view shows the available GIF emoticons, the
 * emoticon count of the active table, and the delay and cost rules from the settings. The
 * controller starts as a NullGifChatController and is replaced by the real one in
 * createControllersView. initControllers fills in the emoticon list, and onGameServiceConnected
 * pushes the current count and the settings.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.core.controlers.EmoticonCountCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.GifChatController;
import com.melsaro.mobilepoker.ui.table.controllers.NullGifChatController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class GifChatFragment extends StockFragment implements EmoticonCountCallback {
    private GifChatController gifChatController = new NullGifChatController();


    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.gif_chat_layout;
    }


    @Override
    public void createControllersView(ScreenOrientation orientation, View view) {
        super.createControllersView(orientation, view);
        gifChatController = new GifChatController(getStockActivity(), this,view);
        gifChatController.initView();
    }

    @Override
    public void initControllers(final ScreenOrientation orientation, final PokerData pokerData, final PokerConnection pokerConnection) {
        super.initControllers(orientation, pokerData, pokerConnection);
        gifChatController.updateData(pokerData.getGifEmoticonsList(true));
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final TableData activeTable = pokerData.getActiveTable();
        if (null != activeTable) {
            // Reuses the callback path, so the first count and later updates reach the controller
            // the same way; with no active table, no count is sent.
            onEmoticonCount(activeTable.getEmoticonCount());
        }
        // Passes the global delay, the per-player delay, the extra emoticon cost and whether that
        // cost is charged, all read from settings each time the service connects.
        gifChatController.setEmoticonData(pokerData.getSettings().getEmoticonDelayGlobal(), pokerData.getSettings().getEmoticonDelayPerPlayer(), pokerData.getSettings().getExtraEmoticonCost(), pokerData.getSettings().isChargeExtraEmoticon());

    }

    @Override
    public void onEmoticonCount(final int emoticonCount) {
        gifChatController.onEmoticonCount(emoticonCount);
    }
}
