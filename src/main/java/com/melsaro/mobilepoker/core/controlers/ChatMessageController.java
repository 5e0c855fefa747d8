/*
 * Routes table chat to the screens. Incoming messages pass only for the active table and are
 * marked as the member's own or not. Refusals are relayed as received, and an emoticon tap becomes
 * one send request for the active table.
 */
package com.melsaro.mobilepoker.core.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatErrorData;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the active table's chat messages, the emoticons to send and chat refusals.
 */
public class ChatMessageController extends DefaultController<ChatMessageCallback> {

    private final PokerData pokerData;

    public ChatMessageController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChat(ChatData data) {
        // Lobby chat has no table, and goes to the global chat instead.
        if (data.getTableId() <= 0) {
            return;
        }
        // Events for an unknown table are dropped, and only the active table's reach the callbacks.
        TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null || data.getTableId() != pokerData.getActiveTableId()) {
            return;
        }
        // Decided by the table's own player check against the sender's id.
        boolean isMe = tableData.isMe(data.getPlayerId());
        dispatchData(callback -> callback.chatMessage(data, isMe));
    }

    @Override
    protected void handleChatError(ChatErrorData data) {
        // Passes the reason and the delay as the server gave them, for any table.
        dispatchData(callback -> callback.cannotSendMessage(data.getError(), data.getDelaySeconds()));
    }

    @Override
    protected void handleSendEmoticonMessage(int emoticonId) {
        // An emoticon is sent to the active table only.
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable == null) {
            return;
        }
        int tableId = pokerData.getActiveTableId();
        // Each screen of the table can send it: the first one does, so one tap sends one message.
        boolean[] sent = new boolean[1];
        // The flag lives in a one-element array because the lambda cannot reassign a captured
        // local. The array is shared by all the callback calls of this one dispatch.
        dispatchData(callback -> {
            if (!sent[0]) {
                sent[0] = true;
                callback.sendChatMessage(tableId, emoticonId);
            }
        });
    }
}
