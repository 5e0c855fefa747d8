/*
 * Quick-chat controller whose view setup and emoticon updates do nothing; the parent constructor
 * gets null.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

import java.util.List;

public class NullQuickChatViewController extends QuickChatViewController {
    public NullQuickChatViewController() {
        super(null);
    }

    @Override
    public void initView() {

    }

    /**
     * The emoticon list is never read, so an empty or null list behaves the same.
     */
    @Override
    public void updateData(List<EmoticonInfoData> emoticonInfoList) {

    }
}
