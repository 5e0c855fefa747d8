/*
 * Chat UI controller built with a null activity, in which every override is empty. The table id,
 * incoming and restored messages and the enabled flag are all dropped.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.ArrayList;

public class NullChatUIController extends ChatUIController {

    public NullChatUIController() {
        super(null);
    }

    @Override
    public void initView() {
        // Do nothing
    }

    @Override
    public void setTableId(int tableId) {
        // Do nothing
    }

    @Override
    public void onOpenChat() {
        // Do nothing
    }

    /**
     * Incoming chat data is discarded without being kept.
     */
    @Override
    public void messageArrived(ChatData chatData) {
        // Do nothing
    }

    /**
     * The restored list is neither read nor changed.
     */
    @Override
    public void restoreMessages(ArrayList<ChatData> messages) {
        // Do nothing
    }

    /**
     * The enabled flag and the member profile are ignored.
     */
    @Override
    public void setChatEnabled(TableData tableData, MemberProfileMessageData memberProfile, boolean enabled) {
        // Do nothing
    }

}
