/*
 * Chat lines reach the page either all at once through restoreMessages or one by one through
 * messageArrived. Both drop lines that carry emoticon info, and messageArrived also drops lines
 * whose table differs from the id given to setTableId. The adapter's binder turns each ChatData
 * into one text line, and the layout stacks from the end so a short chat sits at the bottom. Typed
 * messages go out as a ChatRequest carrying the same table id. initView must run first, since it
 * attaches the adapter and the send button.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;

/**
 * The chat page of the table's drawer: the table's chat lines, newest at the bottom, each as
 * "sender: message", the field to type a message in, and a note when chat is off for the player.
 */
public class ChatUIController extends StockUIController {

    /**
     * Created with the controller, so lines can be restored before initView attaches it to the
     * list; each item is bound by setting its text view to getChatLine of that item.
     */
    private final RecyclerAdapter<ChatData> chatAdapter = new RecyclerAdapter<>(new ChatLineHolderFactory(),
            new RecyclerViewBinder<ChatData>((holder, data, position) -> ((ChatLineHolderFactory.ItemViewHolder) holder)
                    .textView.setText(getChatLine(data))), false, false);
    private RecyclerView chatRecyclerView;
    private View chatDisabledTextView;
    /**
     * Zero until setTableId is called; messageArrived compares every incoming line against it and
     * each ChatRequest carries it.
     */
    private int tableId;

    public ChatUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public ChatUIController(StockActivity stockActivity, StockFragment stockFragment, View rootView) {
        super(stockActivity, stockFragment, rootView);
    }

    public void initView() {
        chatRecyclerView = rootView.findViewById(R.id.chatRecyclerView);
        chatDisabledTextView = rootView.findViewById(R.id.chatDisabledTextView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps the lines against the bottom when they don't fill the list.
        layoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        EditText chatEditText = rootView.findViewById(R.id.chatEditText);
        rootView.findViewById(R.id.chatSendButton).setOnClickListener(v -> {
            // an empty message is not sent
            String message = chatEditText.getText().toString().trim();
            if (!message.isEmpty()) {
                uiMessageSender.sendMessage(ChatRequest.create(tableId, message));
                // The field is cleared only after a send, so text made only of spaces stays in the
                // field as typed.
                chatEditText.setText("");
            }
        });
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    /**
     * The page came into view: it shows the newest line.
     */
    public void onOpenChat() {
        scrollToBottom();
    }

    /**
     * Only lines of the shown table are added.
     */
    public void messageArrived(ChatData chatData) {
        // Emoticon lines are dropped as well, so this page shows text lines only.
        if (chatData.getTableId() != tableId || chatData.getEmoticonInfo() != null) {
            return;
        }
        chatAdapter.addItem(chatData);
        scrollToBottom();
    }

    public void restoreMessages(ArrayList<ChatData> messages) {
        ArrayList<ChatData> lines = new ArrayList<>();
        // A null list empties the page.
        if (messages != null) {
            for (ChatData chatData : messages) {
                if (chatData.getEmoticonInfo() == null) {
                    lines.add(chatData);
                }
            }
        }
        // Replaces the whole list rather than appending to it.
        chatAdapter.updateList(lines);
        scrollToBottom();
    }

    /**
     * Chat is on when the server enables it and the player sits at the table.
     */
    public void setChatEnabled(TableData tableData, MemberProfileMessageData memberProfile, boolean enabled) {
        // The player counts as seated when the table holds a player with the member's id; a null
        // table or a null profile counts as not seated.
        boolean on = enabled && tableData != null && memberProfile != null
                && tableData.getPlayer(memberProfile.getId()) != null;
        // The note shows whenever chat is off for any of those reasons.
        chatDisabledTextView.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    private void scrollToBottom() {
        // Skipped before initView and on an empty list, where there is no last position to scroll
        // to.
        if (chatRecyclerView != null && chatAdapter.getItemCount() > 0) {
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private static String getChatLine(ChatData chatData) {
        // For a player named P1 who sends "hello", the line reads "P1: hello".
        return chatData.getPlayerName() + ": " + chatData.getMessage();
    }

    /**
     * One line of text a chat message.
     */
    private static class ChatLineHolderFactory implements ItemHolderFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            PokerTextView textView = new PokerTextView(parent.getContext());
            // Takes the full list width; the height fits the text.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(textView);
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            final PokerTextView textView;

            ItemViewHolder(PokerTextView textView) {
                super(textView);
                this.textView = textView;
            }
        }
    }
}
