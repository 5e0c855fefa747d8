/*
 * Wires the chat button to open the drawer's table chat page and decides whether the button shows.
 * initViews must run before setVisibility, which uses the button that initViews finds.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The chat button on the table: it opens the chat page of the side drawer. It shows when the
 * server enables some kind of table chat and the player sits at the table.
 */
public class ChatTableController extends StockUIController {

    private View chatButton;

    public ChatTableController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public ChatTableController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public void initViews() {
        chatButton = rootView.findViewById(R.id.tableChatButton);
        chatButton.setOnClickListener(v -> drawerHandler.openDrawer(DrawerActor.TABLE_CHAT));
    }

    public void setVisibility(TableData tableData, PlayerData myPlayer, SettingsData settingsData) {
        // Any one of text chat, quick chat or emoticons is enough to count as enabled; missing
        // settings or a missing chat config count as off.
        boolean chatEnabled = settingsData != null && settingsData.getChatConfig() != null
                && (settingsData.getChatConfig().isChatEnabled() || settingsData.getChatConfig().isQuickChatEnabled()
                || settingsData.getChatConfig().isEmoticonsEnabled());
        // Hidden also when there is no local player data, as for a spectator, and during a hand
        // replay, even if chat is enabled.
        chatButton.setVisibility(chatEnabled && myPlayer != null && !tableData.isHandReplay() ? View.VISIBLE
                : View.GONE);
    }
}
