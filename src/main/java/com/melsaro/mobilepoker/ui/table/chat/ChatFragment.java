/*
 * Chat tab of the table screen: it shows the active table's chat messages, restores their stored
 * history and switches chat input on or off, doing all of this through a ChatUIController. The
 * controller field starts as a NullChatUIController placeholder, and createControllersView
 * replaces it with a controller bound to the inflated view. After that, initControllers and the
 * core callbacks (enableChat, onTableChanged, chatMessage) all reach the screen through that
 * controller. Outgoing messages come back from the controller through sendChatMessage and go to
 * the server as a ChatRequest.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.core.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.core.controlers.EnableChatCallback;
import com.melsaro.mobilepoker.core.data.PokerConnection;
import com.melsaro.mobilepoker.core.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.ChatUIController;
import com.melsaro.mobilepoker.ui.table.controllers.NullChatUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class ChatFragment extends StockFragment implements EnableChatCallback, ChatMessageCallback {

    /**
     * Placeholder until createControllersView builds the view-bound controller; every method below
     * calls through this field without a null check.
     */
    private ChatUIController chatUIController = new NullChatUIController();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_chat;
    }

    @Override
    public void initControllers(final ScreenOrientation orientation, final PokerData pokerData, final PokerConnection pokerConnection) {
        super.initControllers(orientation, pokerData, pokerConnection);
        // The id comes from pokerData rather than from activeTable, so it is set even when no
        // table is active.
        chatUIController.setTableId(pokerData.getActiveTableId());
        final TableData activeTable = pokerData.getActiveTable();
        if (activeTable != null) {
            //restore chat history
            chatUIController.restoreMessages(activeTable.getChatHistory());
        }
        // The active table is passed here even when it is null, because the check above only
        // guards the history restore; the enabled flag comes from the chat configuration in
        // settings.
        chatUIController.setChatEnabled(pokerData.getActiveTable(), pokerData.getMemberProfile(), pokerData.getSettings().getChatConfig().isChatEnabled());

    }

    @Override
    public void createControllersView(final ScreenOrientation orientation, final View rootView) {
        super.createControllersView(orientation, rootView);
        chatUIController = new ChatUIController(getStockActivity(), this, rootView);
        chatUIController.initView();
    }

    @Override
    public void enableChat(final TableData tableData, final MemberProfileMessageData memberProfile, final boolean enable) {
        chatUIController.setChatEnabled(tableData, memberProfile, enable);
    }

    @Override
    public void onTableChanged(final TableData tableData, final MemberProfileMessageData memberProfile, final boolean isTable) {
        // Unlike initControllers, the enabled flag here is isTable rather than the chat
        // configuration setting, and the id is read from the new table's own information.
        chatUIController.setTableId(tableData.getTableInformation().getId());
        chatUIController.setChatEnabled(tableData, memberProfile, isTable);
        //restore chat history
        chatUIController.restoreMessages(tableData.getChatHistory());
    }

    @Override
    public void chatMessage(final ChatData chatData, final boolean isMe) {
        // Each arriving message is passed straight to the controller for display, whoever sent it.
        chatUIController.messageArrived(chatData);
    }

    @Override
    public void sendChatMessage(final int tableId, final int textEmoticonId) {
        // Called back by the controller, which receives this fragment in its constructor; the
        // request carries only the table id and the id of the chosen text emoticon, not free text.
        sendMessage(ChatRequest.create(tableId, textEmoticonId));
    }

    @Override
    public void cannotSendMessage(final ChatError error, int delaySeconds) {
    }
}
