/*
 * Stands in for the chat preview in screens without one. Every public method of the parent is
 * overridden, so the parent's view field, which is never set, is never touched.
 */
package com.melsaro.mobilepoker.ui.chat;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * No-op chat preview: it is built with a null activity, and every call does nothing.
 */
public class NullGlobalChatPreviewViewController extends GlobalChatPreviewViewController {

    public NullGlobalChatPreviewViewController() {
        // No activity is kept, so nothing here can look up a view.
        super(null);
    }

    @Override
    public void initView() {
        //empty block
    }

    @Override
    public void init(boolean isLobbyChatEnabled, FeatureBannerHandler featureBannerHandler) {
        //empty block
    }

    @Override
    public void updateData(List<ChatData> chatData) {
        //empty block
    }

    @Override
    public void onTabChanged(TableType tableType) {
        //empty block
    }
}
