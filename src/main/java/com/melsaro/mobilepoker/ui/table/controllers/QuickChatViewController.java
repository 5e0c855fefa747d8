/*
 * Fills the quick chat list with emoticon entries and sends the chosen one as a local message.
 * Data arrives through updateData, is converted to UI items and handed to a recycler adapter built
 * with the instance; its binder routes real items to onBind and the empty placeholder to
 * onBindEmptyView. Tapping an item sends the emoticon request and closes the drawer. initView must
 * run to attach the adapter to the list view before any rows can appear.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.EmptyRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.table.chat.EmoticonInfoTextItemHolderFactory;

import java.util.List;

public class QuickChatViewController extends StockViewController<List<EmoticonInfoData>> {

    /**
     * The adapter is created as a field initializer, before either constructor body runs, so it
     * already exists when initView attaches it to the RecyclerView.
     */
    private final RecyclerAdapter<EmoticonInfoUIData> emoticonAdapter = new RecyclerAdapter<>(new EmoticonInfoTextItemHolderFactory(),
            new RecyclerViewBinder(new RecyclerDataDispatcher<EmoticonInfoUIData>() {
                @Override
                public void onData(RecyclerView.ViewHolder holder, EmoticonInfoUIData data, int position) {
                    onBind((EmoticonInfoTextItemHolderFactory.ItemViewHolder) holder, data);
                }

                @Override
                public void onEmptyData(EmptyItemViewHolder holder, EmptyRecyclerData data) {
                    onBindEmptyView(holder, data);
                }
            }));

    public QuickChatViewController(StockActivity activity) {
        super(activity);
    }

    public QuickChatViewController(StockActivity activity, StockFragment fragment, View view) {
        super(activity, fragment, view);
    }

    private void onBind(EmoticonInfoTextItemHolderFactory.ItemViewHolder viewHolder, final EmoticonInfoUIData item) {
        viewHolder.textView.setText(item.getText());
        // Text items are sent without animation and non-text items with it, since isAnimate is the
        // negation of isText.
        viewHolder.textView.setOnClickListener(view -> sendQuickMessage(item.getIntId(), !item.isText() ));
    }

    private void onBindEmptyView(EmptyItemViewHolder holder, EmptyRecyclerData data) {
        holder.title.setText(data.noDataId);
    }

    private void sendQuickMessage(int id, boolean isAnimate) {
        uiMessageSender.sendLocalMessage(LocalSendEmoticonMessageRequest.create(id, isAnimate));
        // Closing the drawer right after sending lets one tap both post the emoticon and dismiss
        // the quick chat.
        drawerHandler.closeDrawer();
    }

    @Override
    public void initView() {
        RecyclerView quickChatRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        quickChatRecyclerView.setAdapter(emoticonAdapter);
    }

    @Override
    public void updateData(List<EmoticonInfoData> quickChat) {
        // The whole list is replaced on each call, and R.string.nothing_to_show is passed to the
        // adapter for its empty state.
        emoticonAdapter.updateList(EmoticonInfoUIData.create(quickChat), 0, R.string.nothing_to_show, 0);
    }
}
