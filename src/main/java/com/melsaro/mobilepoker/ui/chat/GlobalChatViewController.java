/*
 * Rebuilds the whole chat text on each updateData call from the full list given. init stores the
 * table id to filter by, and initView finds the text view in rootView. A null or empty id shows
 * every message; otherwise only messages whose table id prints as that string are kept.
 */
package com.melsaro.mobilepoker.ui.chat;

import android.text.TextUtils;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * The lobby (global) chat: every message as "name: text", one a line, in the screen's
 * global_chat_messages view. Given a table id, only that table's messages are shown.
 */
public class GlobalChatViewController extends StockViewController<List<ChatData>> {

    private PokerTextView messagesView;
    private String tableId;

    public GlobalChatViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * Both orientations show the chat in the same view, so only the table id is kept; empty means
     * every message.
     */
    public void init(boolean isLandscape, String tableId) {
        // isLandscape is not used; both orientations share one view.
        this.tableId = tableId;
    }

    @Override
    public void initView() {
        messagesView = rootView.findViewById(R.id.global_chat_messages);
    }

    @Override
    public void updateData(List<ChatData> chatData) {
        StringBuilder text = new StringBuilder();
        if (chatData != null) {
            for (ChatData chat : chatData) {
                // Compares strings, so tableId 12 keeps only chats whose table id prints as 12.
                // TextUtils.isEmpty also treats null as no filter.
                if (!TextUtils.isEmpty(tableId) && !tableId.equals(String.valueOf(chat.getTableId()))) {
                    continue;
                }
                // A newline goes between messages only, never before the first or after the last.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(GlobalChatPreviewViewController.formatMessage(chat));
            }
        }
        // The view's text is replaced as a whole; a null list or one with no matching messages
        // clears it.
        messagesView.setText(text.toString());
    }
}
