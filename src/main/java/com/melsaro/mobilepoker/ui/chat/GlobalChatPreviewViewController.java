/*
 * Keeps the newest lobby chat message and a flag for whether lobby chat is on, and shows the line
 * only when both allow it. initView must run first to find the text view; init sets the flag, and
 * updateData replaces the message. Every call ends in showPreview, so the view always matches the
 * current pair.
 */
package com.melsaro.mobilepoker.ui.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * One line in the lobby showing the newest lobby chat message. It is shown only while the lobby
 * chat is enabled in the settings and there is a message.
 */
public class GlobalChatPreviewViewController extends StockViewController<List<ChatData>> {

    private PokerTextView previewView;
    private boolean chatEnabled;
    /**
     * Starts empty so the line is hidden until the first message arrives.
     */
    private String lastMessage = "";

    public GlobalChatPreviewViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView() {
        previewView = activityRootView.findViewById(R.id.global_chat_preview);
    }

    /**
     * The banner handler is taken with the flag; the preview itself has no banner to show.
     */
    public void init(boolean isLobbyChatEnabled, FeatureBannerHandler featureBannerHandler) {
        chatEnabled = isLobbyChatEnabled;
        showPreview();
    }

    @Override
    public void updateData(List<ChatData> chatData) {
        // Takes the last element of the list as the newest message; a null or empty list clears
        // the line.
        lastMessage = chatData == null || chatData.isEmpty() ? "" : formatMessage(chatData.get(chatData.size() - 1));
        showPreview();
    }

    /**
     * The lobby chat is the same on every tab, so the preview stays as it is.
     */
    public void onTabChanged(TableType tableType) {
        showPreview();
    }

    /**
     * Fails if called before initView, since previewView is still null then.
     */
    private void showPreview() {
        previewView.setText(lastMessage);
        previewView.setVisibility(chatEnabled && !lastMessage.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared with GlobalChatViewController so both show the same format, e.g. player P1 and
     * message hi give P1: hi.
     */
    static String formatMessage(ChatData chatData) {
        return chatData.getPlayerName() + ": " + chatData.getMessage();
    }
}
