/*
 * A GlobalChatViewController built with a null argument whose init, initView and updateData are
 * empty overrides, so calls to them change no view or chat data.
 */
package com.melsaro.mobilepoker.ui.chat;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

import java.util.List;

public class NullGlobalChatViewController extends GlobalChatViewController {

    public NullGlobalChatViewController() {
        super(null);
    }

    @Override
    public void init(boolean isLandscape, String tableId) {
        //empty block
    }

    @Override
    public void initView() {
        //empty block
    }

    @Override
    public void updateData(List<ChatData> chatData) {
        //empty block
    }
}
