/*
 * Listener for chat state. enableChat reports the chat switch for a table, and onTableChanged
 * reports the table the chat now follows, each with the member profile.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives whether chat is enabled and which table (or the lobby) the chat belongs to.
 */
public interface EnableChatCallback extends Callback {

    void enableChat(TableData tableData, MemberProfileMessageData memberProfile, boolean enable);

    /**
     * The controller shown always passes isTable as true.
     */
    void onTableChanged(TableData tableData, MemberProfileMessageData memberProfile, boolean isTable);
}
